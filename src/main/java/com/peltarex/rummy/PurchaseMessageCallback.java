/*
 * Starts a purchase when message 2008 arrives, using arg1 as an index into store.productIds. It
 * hands billingHelper the store, that id, request code 10001 and purchaseListener.
 */
package com.peltarex.rummy;

import android.os.Handler;
import android.os.Message;

import utils.PreferenceManager;

final class PurchaseMessageCallback implements Handler.Callback {
    private Store store;

    PurchaseMessageCallback(Store store) {
        this.store = store;
    }

    public final boolean handleMessage(Message msg) {
        if (msg.what == 2008) {
            int id = msg.arg1;
            try {
                // Index 4 is refused with a restore prompt once PreferenceManager.isAdShown() is
                // true.
                if (PreferenceManager.isAdShown() && id == 4) {
                    this.store.showAlert("You have Already purchase this package\nPlease restore game", true);
                } else if (!(this.store.billingHelper == null || this.store.purchaseListener == null || this.store.productIds[id].length() <= 0)) {
                    this.store.billingHelper.a(this.store, this.store.productIds[id], 10001, this.store.purchaseListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
