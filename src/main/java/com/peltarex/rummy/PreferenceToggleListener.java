/*
 * Stores a compound button's new checked state as the vibrate setting through PreferenceManager
 * each time that state changes.
 */
package com.peltarex.rummy;

import android.widget.CompoundButton;

import utils.PreferenceManager;

final class PreferenceToggleListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	private Playing playing;

	PreferenceToggleListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		PreferenceManager.setVibrate(isChecked);
	}
}
