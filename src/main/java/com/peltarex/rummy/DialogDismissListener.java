/*
 * On click, plays the button sound and then dismisses the dashboard's chipsDialog, which is read
 * from the dashboard at click time.
 */
package com.peltarex.rummy;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private Dashboard dashboard;

    DialogDismissListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playButtonClick();
        dashboard.chipsDialog.dismiss();
    }

}
