/*
 * Timer task that posts a TimerTickRunnable to the dashboard's uiHandlerExtra, so each tick runs
 * on that handler's thread.
 */
package com.peltarex.rummy;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
    final Dashboard dashboard;

    RefreshTimerTask(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public final void run() {
        this.dashboard.uiHandlerExtra.post(new TimerTickRunnable(this));
    }
}
