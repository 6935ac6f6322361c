/*
 * Keeps the sound state in step with the toggle. A checked toggle means sound on, so the code
 * swaps the button image, stores the mute setting in preferences and sets SoundManager.muted.
 */
package com.peltarex.rummy;

import android.widget.CompoundButton;

import utils.PreferenceManager;

final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    private Playing playing;

    SoundToggleListener(Playing playing) {
        this.playing = playing;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Boolean muted;
        if (isChecked) {
            playing.soundToggle.setBackgroundResource(R.drawable.btnsoundon);
            PreferenceManager.setMute(false);
            muted = Boolean.valueOf(false);
        } else {
            playing.soundToggle.setBackgroundResource(R.drawable.btnsoundoff);
            PreferenceManager.setMute(true);
            muted = Boolean.valueOf(true);
        }
        // The shared static flag changes together with the stored preference on every toggle, so
        // playback sees the new state at once.
        SoundManager.muted = muted;
    }
}
