/*
 * Finishes the top seat's discard animation by hiding topCardView and clearing its animation. It
 * then records the discard through seatDiscarded and refreshes the table.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class HideTopCardListener implements Animation.AnimationListener {
    private Playing playing;

    HideTopCardListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Unlike the left and right listeners, this calls seatDiscarded before updateTable. Any
     * exception is printed and swallowed.
     */
    public final void onAnimationEnd(Animation animation1) {
        // The whole body sits in one try, so a failure in seatDiscarded also skips updateTable.
        try {
            playing.topCardView.setVisibility(View.INVISIBLE);
            // The animation is cleared after the view is hidden, so it cannot keep drawing the
            // card there.
            if (playing.topCardView.getAnimation() != null)
                playing.topCardView.clearAnimation();
            Playing.seatDiscarded(playing, this.playing.topPosition);
            playing.updateTable();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
