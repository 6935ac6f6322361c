/*
 * Starts the Dailybonus activity from the dashboard, passing pendingChipAction as the
 * "PendingChips" extra. It then applies the open_from_right enter animation with no exit
 * animation.
 */
package com.peltarex.rummy;

import android.content.Intent;

final class OpenDailyBonusRunnable implements Runnable {
    private Dashboard dashboard;

    OpenDailyBonusRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(dashboard, Dailybonus.class);
        intent.putExtra("PendingChips", dashboard.pendingChipAction);
        dashboard.startActivity(intent);
        dashboard.overridePendingTransition(R.anim.open_from_right, 0);
    }
}
