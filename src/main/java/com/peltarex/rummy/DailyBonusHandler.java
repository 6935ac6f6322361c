/*
 * Holds a Dailybonus reference but handles no messages; returning false lets the Handler's own
 * handleMessage process each one.
 */
package com.peltarex.rummy;

import android.os.Handler;
import android.os.Message;

final class DailyBonusHandler implements Handler.Callback {
    private Dailybonus dailybonus;

    DailyBonusHandler(Dailybonus dailybonus) {
        this.dailybonus = dailybonus;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return false;
    }
}
