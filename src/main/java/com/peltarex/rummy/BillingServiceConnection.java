/*
 * Receives the billing service binder, turns it into store.helper through a static factory, and
 * builds the product query from store.productIds. On disconnect it sets helper back to null, so
 * later calls see null.
 */
package com.peltarex.rummy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

final class BillingServiceConnection implements ServiceConnection {
    private Store store;

    BillingServiceConnection(Store store) {
        this.store = store;
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.store.helper = com.a.a.a.b_2.a(service);
        // Ids are lowercased for the query. LoadPricesRunnable matches replies with
        // equalsIgnoreCase, so case never blocks a match.
        ArrayList<String> skuList = new ArrayList<>();
        for (int i = 0; i < this.store.productIds.length; i++) {
            skuList.add(this.store.productIds[i].toLowerCase());
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skuList);
        Store.runBundleOnUiThread(this.store, query);
    }

    public final void onServiceDisconnected(ComponentName name) {
        this.store.helper = null;
    }
}
