package com.peltarex.rummy;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * When the fade ends, hides the message text of the seat that matches the given position.
 */
final class PositionHideListener implements Animation.AnimationListener {
    private Playing playing;
    private int position;

    PositionHideListener(Playing playing, int i1) {
        this.playing = playing;
        position = i1;
    }

    /**
     * Seats are checked in left, top, right order. A position matching none changes nothing.
     * INVISIBLE (4) keeps the layout space.
     */
    public final void onAnimationEnd(Animation animation) {
        TextView textView;
        if (position == playing.leftPosition) {
            textView = playing.leftMessageText;
        } else if (position == playing.topPosition) {
            textView = playing.topMessageText;
        } else if (position == playing.rightPosition) {
            playing.rightMessageText.setVisibility(4);
            return;
        } else {
            return;
        }
        textView.setVisibility(4);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
