/*
 * Once billing setup reports success, asks the dashboard's billing helper to query inventory, with
 * the dashboard's billingListener receiving the result. A failed setup skips the query, and an
 * exception thrown by the query is caught and ignored.
 */
package com.peltarex.rummy;

import com.billing.util.BillingResult;
import com.billing.util.SetupFinishedListener;

final class DashboardBillingListener implements SetupFinishedListener {
    private Dashboard dashboard;

    DashboardBillingListener(Dashboard paramState) {
        dashboard = paramState;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        if (!(result.isSuccess())) {
            return;
        }
        try {
            dashboard.billingHelper.queryInventory(dashboard.billingListener);
            return;
        } catch (Exception localException) {
        }
    }

}
