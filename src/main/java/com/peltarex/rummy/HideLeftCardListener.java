package com.peltarex.rummy;

import android.view.animation.Animation;

final class HideLeftCardListener implements Animation.AnimationListener {
    private Playing playing;

    HideLeftCardListener(Playing slide) {
        this.playing = slide;
    }

    /**
     * Hides the left card, refreshes the table, then calls access$13400 for the left seat. Unlike
     * the right listener, it does not call access$6600.
     */
    public final void onAnimationEnd(Animation animation) {
        playing.leftCardView.setVisibility(4);
        if (playing.leftCardView.getAnimation() != null) {
            playing.leftCardView.clearAnimation();
        }
        playing.updateTable();
        Playing.access$13400(playing, this.playing.leftPosition);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
