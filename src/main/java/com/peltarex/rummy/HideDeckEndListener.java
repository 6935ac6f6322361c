/*
 * Moves play on to the right seat when the animation of the deck's card back ends. Its start and
 * repeat callbacks are empty.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class HideDeckEndListener implements Animation.AnimationListener {
    private Playing playing;

    HideDeckEndListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Removes the card back from layout (GONE), then calls seatPicked and updateTable for the
     * right seat.
     */
    public final void onAnimationEnd(Animation animation1) {
        // The animation is cleared first so that it does not keep drawing the card back once the
        // view is set to GONE.
        if (playing.cardBackView.getAnimation() != null) {
            playing.cardBackView.clearAnimation();
        } 
        playing.cardBackView.setVisibility(View.GONE);
        Playing.seatPicked(playing, playing.rightPosition);
        playing.updateTable();
    }

    public final void onAnimationRepeat(Animation animation1) {
    }

    public final void onAnimationStart(Animation animation1) {
    }
}
