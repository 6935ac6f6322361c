/*
 * Click listener that dismisses the dialog it was built with. It plays no button sound and does
 * nothing to the dashboard it holds.
 */
package com.peltarex.rummy;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    private Dashboard dashboard;
    private Dialog dialog;

    CloseDialogListener(Dashboard dashboard, Dialog dialog) {
        this.dashboard = dashboard;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
