/*
 * Bridges the billing service binding to the dashboard. On connect, the binder is wrapped as an
 * IInAppBillingService and stored in adManager; on disconnect, that field is set back to null.
 * Connecting also copies every product id, lowercased, into a list placed in a Bundle under
 * ITEM_ID_LIST.
 */
package com.peltarex.rummy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

final class DashboardServiceConnection implements ServiceConnection {
    private Dashboard dashboard;

    DashboardServiceConnection(Dashboard paramState) {
        super();
        dashboard = paramState;
    }

    @Override
    public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
        dashboard.adManager = IInAppBillingService.Stub.asInterface(paramIBinder);
        ArrayList<String> localArrayList = new ArrayList<>();
        String[] productIds = dashboard.productIds;
        int j = productIds.length;
        int i = 0;
        while (i < j) {
            String productId = productIds[i];
            // toLowerCase here uses the default locale.
            localArrayList.add(productId.toLowerCase());
            i += 1;
        }
        Bundle queryItems = new Bundle();
        queryItems.putStringArrayList("ITEM_ID_LIST", localArrayList);
    }

    @Override
    public final void onServiceDisconnected(ComponentName paramComponentName) {
        dashboard.adManager = null;
    }
}
