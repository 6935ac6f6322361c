/*
 * Handles an inventory query result: if any of the dashboard's product ids is owned, it records
 * via PreferenceManager that ads have been shown and stops at the first match.
 */
package com.peltarex.rummy;

import com.billing.util.BillingResult;
import com.billing.util.Inventory;
import com.billing.util.InventoryQueryListener;

import utils.PreferenceManager;

final class DashboardPurchaseCheckListener implements InventoryQueryListener {
    private Dashboard dashboard;


    DashboardPurchaseCheckListener(Dashboard paramState) {
        dashboard = paramState;
    }

    @Override
    public final void onQueryFinished(BillingResult result, Inventory inventory) {
        // A null result is not treated as failure, so the scan still runs; a null inventory then
        // throws and is caught below.
        if ((result != null) && (result.isFailure())) {
            return;
        }
        try {
            String[] localObject = dashboard.productIds;
            int j = localObject.length;
            int i = 0;
            while (i < j) {
                String str = localObject[i];
                if (inventory.hasPurchase(str)) {
                    PreferenceManager.setAdShown(true);
                    return;
                }
                i += 1;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}
