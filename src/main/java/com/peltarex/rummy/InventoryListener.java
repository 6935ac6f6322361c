/*
 * Handles an inventory query result. On failure it shows an alert. Otherwise it finds the first
 * product id that the inventory reports through b() and passes that entry to billingHelper with
 * billingListener.
 */
package com.peltarex.rummy;

import android.util.Log;

final class InventoryListener implements com.b.a.n {
    private Store store;

    InventoryListener(Store store) {
        this.store = store;
    }


    public final void a(com.b.a.o result, com.b.a.p inventory) {

        try {
            if (result.b()) {
                this.store.showAlert(this.store.getResources().getString(R.string.Failed_to_query_inventory) + ": " + result, false);
                return;
            }
            // The loop returns at the first matching id, so at most one entry is passed on per
            // query; a match on productIds[4] is skipped yet still ends the loop.
            for (String sku : this.store.productIds) {
                new StringBuilder(">>>>>>  sku = ").append(sku);
                if (inventory.b(sku)) {
                    Log.d("TAG", ">>>>>>>>>>>>     We have gas. Consuming it.");
                    new StringBuilder(">>>>>>  sku in if condition = ").append(sku);
                    if (!sku.equals(this.store.productIds[4])) {
                        this.store.billingHelper.a(inventory.a(sku), this.store.billingListener);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
