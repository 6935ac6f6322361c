/*
 * After billing setup it shows an alert when result.a() is false, but still runs
 * billingHelper.a(queryListener). If that call throws, a second alert appears without the result
 * text.
 */
package com.peltarex.rummy;

final class SetupFinishedListener implements com.b.a.m {
    private Store store;

    SetupFinishedListener(Store store) {
        this.store = store;
    }

    public final void a(com.b.a.o result) {
        if (!result.a()) {
            this.store.showAlert(this.store.getResources().getString(R.string.Problem_setting_up_inapp_billing) + ": " + result, false);
        }
        try {
            this.store.billingHelper.a(this.store.queryListener);
        } catch (Exception e) {
            this.store.showAlert(this.store.getResources().getString(R.string.Problem_setting_up_inapp_billing), false);
        }
    }
}
