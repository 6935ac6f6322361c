/*
 * After a click sound, saves the switch's checked state as the vibrate preference, then has
 * Setting refresh its labels.
 */
package com.peltarex.rummy;

import android.widget.CompoundButton;

import utils.PreferenceManager;

final class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
    private Setting setting;

    VibrateToggleListener(Setting setting) {
        this.setting = setting;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.playButtonClick();
        PreferenceManager.setVibrate(isChecked);
        this.setting.refreshLabels();
    }
}
