/*
 * Runs on the UI thread for each countdown tick: in mode -1 with seconds left it shows the number,
 * otherwise it treats time as up.
 */
package com.peltarex.rummy;

import android.view.View;
import android.widget.TextView;

final class CountdownTickRunnable implements Runnable {
    private CountdownTask task;

    CountdownTickRunnable(CountdownTask task) {
        this.task = task;
    }

    public final void run() {
        if (this.task.mode == -1 && this.task.playing.remainingSeconds > 0) {
            TextView countdownText = this.task.playing.countdownText;
            StringBuilder label = new StringBuilder();
            countdownText.setText(label.append(this.task.playing.remainingSeconds).toString());
        } else {
            // Reached for any other mode or once remainingSeconds is 0 or less. It hides the
            // timer, marks the config dirty, calls onTimeUp and cancels whatever task
            // countdownTask then holds.
            this.task.playing.timerView.setVisibility(View.GONE);
            task.playing.gameConfig.dirty = true;
            this.task.playing.onTimeUp();
            if (this.task.playing.countdownTask != null) {
                this.task.playing.countdownTask.cancel();
            }
        }
    }
}
