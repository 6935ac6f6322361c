/*
 * Returns true for every touch, which marks each event handled so the view's own touch handling
 * never receives it.
 */
package com.peltarex.rummy;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    private Profile profile;

    ConsumeTouchListener(Profile profile) {
        this.profile = profile;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
