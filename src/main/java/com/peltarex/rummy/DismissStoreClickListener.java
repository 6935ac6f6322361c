/*
 * On click, plays the button sound and dismisses the alert dialog held in Store's alertDialog
 * field.
 */
package com.peltarex.rummy;

import android.view.View;

final class DismissStoreClickListener implements View.OnClickListener {
    private Store store;

    DismissStoreClickListener(Store store) {
        this.store = store;
    }

    public final void onClick(View v) {
        SoundManager.playButtonClick();
        this.store.alertDialog.dismiss();
    }
}
