/*
 * Dispatches dashboard messages by their what code. Code 8888 bumps the stored open counter, 36
 * saves the message text on the dashboard, and 7777 announces a chip reward and cancels the
 * NotifyUser alarm. Code 37 and any other code do nothing, and every message returns false so the
 * Handler's own handleMessage also runs.
 */
package com.peltarex.rummy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import utils.NotifyUser;
import utils.PreferenceManager;

final class DashboardMessageHandler implements Handler.Callback {
    private Dashboard dashboard;


    DashboardMessageHandler(Dashboard dashboard) {
        this.dashboard = dashboard;
    }


    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 37) {
            if (msg.what == 8888) {
                // A negative counter is left as it is; zero or more goes up by one, e.g. 4 becomes
                // 5.
                if (PreferenceManager.getOpenCounter() >= 0) {
                    PreferenceManager.setOpenCounter(PreferenceManager.getOpenCounter() + 1);
                }
            } else if (msg.what == 36) {
                try {
                    dashboard.lastMessage = msg.obj.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (msg.what == 7777) {
            // msg.obj must be non-null here; its text, e.g. 500, is shown as 500 Chips Added.
            dashboard.showAlertDialog(false, msg.obj.toString() + " Chips Added", "Reward");

            Intent stopIntent = new Intent(dashboard, NotifyUser.class);
            PendingIntent pendingIntent;
            // Built from the same NotifyUser intent with request code 0, so AlarmManager.cancel
            // removes any alarm whose intent matches it.
            pendingIntent = PendingIntent.getBroadcast(dashboard, 0, stopIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager;
            alarmManager = (AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE);

            assert alarmManager != null;
            alarmManager.cancel(pendingIntent);
        }

        return false;
    }
}
