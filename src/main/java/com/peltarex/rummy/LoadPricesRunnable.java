/*
 * Fetches product details through store.helper and copies each returned price into store.prices
 * and the matching buy label.
 */
package com.peltarex.rummy;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class LoadPricesRunnable implements Runnable {
    private Store store;
    private Bundle bundle;

    LoadPricesRunnable(Store store, Bundle bundle) {
        this.store = store;
        this.bundle = bundle;
    }

    /**
     * The response is kept in the store's bundle. Only RESPONSE_CODE 0 is read; on other codes the
     * prices stay unchanged.
     */
    public final void run() {
        try {
            this.store.bundle = this.store.helper.a(4, this.store.getPackageName(), "inapp", this.bundle);
            if (this.store.bundle.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> responseList = this.store.bundle.getStringArrayList("DETAILS_LIST");
                for (int i = 0; i < responseList.size(); i++) {
                    // Each DETAILS_LIST entry is a JSON object read for its price and productId
                    // keys; a missing key or bad JSON throws, and the catch then skips all later
                    // entries.
                    JSONObject object = new JSONObject(responseList.get(i).toString());
                    String price = object.getString("price");
                    String sku = object.getString("productId");
                    for (int j = 0; j < this.store.productIds.length; j++) {
                        // Ids match ignoring case, and the first matching index wins because of
                        // the break.
                        if (sku.equalsIgnoreCase(this.store.productIds[j])) {
                            this.store.prices[j] = price;
                            // Prices for indexes past buyTexts are stored without a label; for
                            // example, with four buy texts a match at index 4 only sets prices[4].
                            if (j < this.store.buyTexts.length) {
                                StringBuilder label = new StringBuilder();
                                this.store.buyTexts[j].setText(label.append(this.store.prices[j]).toString());
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
