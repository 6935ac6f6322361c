package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class HideRightCardListener implements Animation.AnimationListener {
    private Playing playing;

    HideRightCardListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Same order as the left listener: hide, updateTable, then seatDiscarded for the right seat.
     * After that it also calls updateTable.
     */
    public final void onAnimationEnd(Animation animation) {
        playing.rightCardView.setVisibility(View.INVISIBLE);
        if (playing.rightCardView.getAnimation() != null) {
            playing.rightCardView.clearAnimation();
        }
        playing.updateTable();
        Playing.seatDiscarded(playing, this.playing.rightPosition);
        playing.updateTable();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
