/*
 * Moves play on to the left seat when the animation of the deck's card back ends. Start and repeat
 * events do nothing.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class HideDeckAdvanceListener implements Animation.AnimationListener {
    private Playing playing;

    HideDeckAdvanceListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Removes the card back from layout (GONE), then calls seatPicked and updateTable for the
     * left seat.
     */
    public final void onAnimationEnd(Animation animation1) {
        // An animation still attached to a view can keep it drawn after its visibility changes, so
        // it is cleared before the view is hidden.
        if (playing.cardBackView.getAnimation() != null) {
            playing.cardBackView.clearAnimation();
        }
        playing.cardBackView.setVisibility(View.GONE);
        Playing.seatPicked(playing, playing.leftPosition);
        playing.updateTable();
    }

    public final void onAnimationRepeat(Animation animation1) {
    }

    public final void onAnimationStart(Animation animation1) {
    }
}
