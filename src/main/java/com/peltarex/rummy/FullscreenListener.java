package com.peltarex.rummy;

import android.view.View;

final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    private Setting setting;
    private View view;

    FullscreenListener(Setting setting, View view) {
        this.setting = setting;
        this.view = view;
    }

    /**
     * Reacts only to changes that clear bit 4; other visibility changes leave the flags as they
     * are.
     */
    public final void onSystemUiVisibilityChange(int visibility) {
        // Re-apply immersive fullscreen flags once the system bars come back
        if ((visibility & 4) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
