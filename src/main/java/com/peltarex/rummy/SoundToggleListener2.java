/*
 * After a click sound, stores the switch's checked state through
 * PreferenceManager.setNotificationEnabled, then has Setting refresh its labels.
 */
package com.peltarex.rummy;

import android.widget.CompoundButton;

import utils.PreferenceManager;

final class SoundToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    private Setting setting;

    SoundToggleListener2(Setting setting) {
        this.setting = setting;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.playButtonClick();
        PreferenceManager.setNotificationEnabled(isChecked);
        this.setting.refreshLabels();
    }
}
