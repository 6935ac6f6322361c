package com.peltarex.rummy;

import android.os.Message;

/**
 * Hands the reward text to the dashboard as message 7777, but only if its handler exists. The
 * activity finishes either way.
 */
final class ExitRunnable implements Runnable {
    private DailybonusRunnable host;

    ExitRunnable(DailybonusRunnable host) {
        this.host = host;
    }

    public final void run() {
        Message msg;
        if (Dashboard.uiHandler != null) {
            msg = new Message();
            msg.what = 7777;
            msg.obj = this.host.dailybonus.rewardText;
            if (Dashboard.uiHandler != null) {
                Dashboard.uiHandler.sendMessage(msg);
            }
        }
        this.host.dailybonus.finish();
    }
}
