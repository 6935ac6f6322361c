/*
 * On click, plays the button sound and dismisses the Tables chips dialog, checking isShowing first
 * so only a visible dialog is dismissed.
 */
package com.peltarex.rummy;

import android.view.View;

final class DismissTablesClickListener implements View.OnClickListener {
    private Tables tables;

    DismissTablesClickListener(Tables tables) {
        this.tables = tables;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        if (this.tables.chipsdialog.isShowing()) {
            this.tables.chipsdialog.dismiss();
        }
    }
}
