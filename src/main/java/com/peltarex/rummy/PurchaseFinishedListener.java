/*
 * Handles a finished purchase. On failure it shows an alert. Otherwise it passes the purchase to
 * billingHelper with billingListener for each product id equal to purchase.a(), ignoring case.
 */
package com.peltarex.rummy;

final class PurchaseFinishedListener implements com.b.a.l {
    private Store store;

    PurchaseFinishedListener(Store store) {
        this.store = store;
    }

    public final void a(com.b.a.o result, com.b.a.q purchase) {
        if (result.b()) {
            this.store.showAlert(this.store.getResources().getString(R.string.There_is_some_problem_purchasing_this_pack), false);
            return;
        }
        for (int i = 0; i < this.store.productIds.length; i++) {
            // Index 4 is excluded, so that product's purchase is never passed on; the loop does
            // not stop, so a repeated id would pass it twice.
            if (purchase.a().equalsIgnoreCase(this.store.productIds[i]) && i != 4) {
                try {
                    this.store.billingHelper.a(purchase, this.store.billingListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
