/*
 * On click, plays the button sound and then dismisses the dashboard's resultDialog, which is read
 * from the dashboard at click time.
 */
package com.peltarex.rummy;

import android.view.View;

final class DismissOtherDialogListener implements View.OnClickListener {
    private Dashboard dashboard;

    DismissOtherDialogListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playButtonClick();
        dashboard.resultDialog.dismiss();
    }
}
