package com.peltarex.rummy;

import android.view.animation.Animation;

final class HideRightCardListener implements Animation.AnimationListener {
    private Playing playing;

    HideRightCardListener(Playing slide) {
        this.playing = slide;
    }

    /**
     * Same order as the left listener: hide, updateTable, then access$13400 for the right seat.
     * After that it also calls access$6600.
     */
    public final void onAnimationEnd(Animation animation) {
        playing.rightCardView.setVisibility(4);
        if (playing.rightCardView.getAnimation() != null) {
            playing.rightCardView.clearAnimation();
        }
        playing.updateTable();
        Playing.access$13400(playing, this.playing.rightPosition);
        Playing.access$6600(playing);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
