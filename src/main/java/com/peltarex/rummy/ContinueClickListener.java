/*
 * Closes the exit dialog and, if time is left, restarts the countdown from remainingSeconds in
 * mode -1, the mode in which CountdownTickRunnable displays the seconds.
 */
package com.peltarex.rummy;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
    private Playing playing;

    ContinueClickListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        this.playing.exitDialog.dismiss();
        if (this.playing.remainingSeconds > 0) {
            Playing.startCountdown(this.playing, this.playing.remainingSeconds, -1);
        }
    }
}
