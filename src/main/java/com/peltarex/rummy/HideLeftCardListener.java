package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class HideLeftCardListener implements Animation.AnimationListener {
    private Playing playing;

    HideLeftCardListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Hides the left card, refreshes the table, then calls seatDiscarded for the left seat. Unlike
     * the right listener, it does not call updateTable.
     */
    public final void onAnimationEnd(Animation animation) {
        playing.leftCardView.setVisibility(View.INVISIBLE);
        if (playing.leftCardView.getAnimation() != null) {
            playing.leftCardView.clearAnimation();
        }
        playing.updateTable();
        Playing.seatDiscarded(playing, this.playing.leftPosition);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
