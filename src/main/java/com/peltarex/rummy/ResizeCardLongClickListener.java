/*
 * On a long press, enlarges the pressed card view and brings it in front of its siblings.
 */
package com.peltarex.rummy;

import android.view.View;
import android.widget.FrameLayout;

final class ResizeCardLongClickListener implements View.OnLongClickListener {
    private Playing playing;

    ResizeCardLongClickListener(Playing playing) {
        this.playing = playing;
    }

    public final boolean onLongClick(View view) {
        int newWidth = playing.scale(161);
        // Height keeps the 161:218 ratio of the scaled width; for example, a width of 322 gives
        // 322*218/161 = 436.
        int newHeight = (newWidth * 218) / 161;
        // The cast requires the card's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        view.setLayoutParams(layoutParams);
        view.bringToFront();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
