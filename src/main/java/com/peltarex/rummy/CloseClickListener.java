/*
 * On click, plays the click sound, closes the exit dialog, marks gameConfig dirty and finishes the
 * Playing activity.
 */
package com.peltarex.rummy;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private Playing playing;

    CloseClickListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        this.playing.exitDialog.dismiss();
        playing.gameConfig.dirty = true;
        this.playing.finish();
    }
}
