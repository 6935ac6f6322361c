/*
 * Handles the exit dialog's No choice: clears the pending exit request, plays the click sound and
 * dismisses the dialog, leaving the activity open.
 */
package com.peltarex.rummy;

import android.view.View;

final class DismissNoClickListener implements View.OnClickListener {
    private Dashboard dashboard;

    DismissNoClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        dashboard.exitRequested = false;
        SoundManager.playButtonClick();
        dashboard.exitDialog.dismiss();
    }
}
