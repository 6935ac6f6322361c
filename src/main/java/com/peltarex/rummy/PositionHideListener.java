/*
 * When a seat's message animation ends, hides that seat's message text. The seat is matched by
 * comparing the stored position with leftPosition, topPosition and rightPosition.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class PositionHideListener implements Animation.AnimationListener {
    private Playing playing;
    private int position;

    PositionHideListener(Playing playing, int position) {
        this.playing = playing;
        this.position = position;
    }

    public final void onAnimationEnd(Animation animation) {
        TextView textView;
        // The comparison uses the seat positions current when the animation ends. If two positions
        // are equal, the first matching branch wins, and a position that matches none leaves every
        // label untouched.
        if (position == playing.leftPosition) {
            textView = playing.leftMessageText;
        } else if (position == playing.topPosition) {
            textView = playing.topMessageText;
        } else if (position == playing.rightPosition) {
            playing.rightMessageText.setVisibility(View.INVISIBLE);
            return;
        } else {
            return;
        }
        textView.setVisibility(View.INVISIBLE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
