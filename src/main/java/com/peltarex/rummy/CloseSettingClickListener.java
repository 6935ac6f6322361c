/*
 * Closes the Setting screen with a click sound; the transition override follows finish() so the
 * close_from_right exit animation is used.
 */
package com.peltarex.rummy;

import android.view.View;

final class CloseSettingClickListener implements View.OnClickListener {
    private Setting setting;

    CloseSettingClickListener(Setting setting) {
        this.setting = setting;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        this.setting.finish();
        this.setting.overridePendingTransition(R.anim.none, R.anim.close_from_right);
    }
}
