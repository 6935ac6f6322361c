/*
 * Opens the Store screen from Tables with isFromHTML set to false and the open_from_right slide,
 * then closes the chips dialog if it is showing; Tables itself stays open.
 */
package com.peltarex.rummy;

import android.content.Intent;
import android.view.View;

final class OpenStoreClickListener2 implements View.OnClickListener {
    private Tables tables;

    OpenStoreClickListener2(Tables tables) {
        this.tables = tables;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        Intent iStore = new Intent(tables, Store.class);
        iStore.putExtra("isFromHTML", false);
        this.tables.startActivity(iStore);
        this.tables.overridePendingTransition(R.anim.open_from_right, 0);
        if (this.tables.chipsdialog.isShowing()) {
            this.tables.chipsdialog.dismiss();
        }
    }
}
