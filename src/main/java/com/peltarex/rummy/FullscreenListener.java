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
     * Reacts only to changes that clear the fullscreen flag; other visibility changes leave the
     * flags as they are.
     */
    public final void onSystemUiVisibilityChange(int visibility) {
        // Re-apply immersive fullscreen flags once the system bars come back
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
