/*
 * On any toggle, plays the click sound and has Setting refresh its labels; the checked value
 * itself is not stored here.
 */
package com.peltarex.rummy;

import android.widget.CompoundButton;

final class RefreshSettingListener implements CompoundButton.OnCheckedChangeListener {
    private Setting setting;

    RefreshSettingListener(Setting setting) {
        this.setting = setting;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.playButtonClick();
        this.setting.refreshLabels();
    }
}
