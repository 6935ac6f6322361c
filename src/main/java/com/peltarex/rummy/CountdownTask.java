/*
 * Timer task that posts a display tick to the UI thread, then counts remainingMillis down by 100
 * per run.
 */
package com.peltarex.rummy;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final Playing playing;
    final int mode;

    CountdownTask(Playing playing, int mode) {
        this.playing = playing;
        this.mode = mode;
    }

    public final void run() {
        this.playing.runOnUiThread(new CountdownTickRunnable(this));
        this.playing.remainingMillis -= 100;
        // Example: 2100 becomes 2000, so remainingSeconds drops by one, while 2000 to 1900 leaves
        // it unchanged.
        if (this.playing.remainingMillis % 1000 == 0) {
            this.playing.remainingSeconds--;
        }
    }
}
