package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class HideDiscardListener implements Animation.AnimationListener {
    private Playing playing;

    HideDiscardListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Hides the card back without clearing its animation, then calls seatPicked for the top seat
     * only.
     */
    public final void onAnimationEnd(Animation animation1) {
        playing.cardBackView.setVisibility(View.GONE);
        Playing.seatPicked(playing, playing.topPosition);
    }

    public final void onAnimationRepeat(Animation animation1) {
    }

    public final void onAnimationStart(Animation animation1) {
    }
}
