/*
 * Click handler that plays the button sound and then dismisses the dashboard's result dialog,
 * which must already exist.
 */
package com.peltarex.rummy;

import android.view.View;

final class DashboardDismissListener implements View.OnClickListener {
    private Dashboard dashboard;

    DashboardDismissListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        SoundManager.playButtonClick();
        dashboard.resultDialog.dismiss();
    }
}
