/*
 * Runs off the UI thread and hands an ExitRunnable that wraps itself to the Dailybonus activity's
 * UI thread.
 */
package com.peltarex.rummy;

final class DailybonusRunnable implements Runnable {
    final Dailybonus dailybonus;

    DailybonusRunnable(Dailybonus dailybonus1) {
        dailybonus = dailybonus1;
    }

    public final void run() {
        dailybonus.runOnUiThread(new ExitRunnable(this));
    }
}
