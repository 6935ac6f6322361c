/*
 * Confirms exit by playing the click sound, dismissing the exit dialog and then finishing the
 * dashboard activity.
 */
package com.peltarex.rummy;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    private Dashboard dashboard;

    ExitClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        SoundManager.playButtonClick();
        dashboard.exitDialog.dismiss();
        dashboard.finish();
    }
}
