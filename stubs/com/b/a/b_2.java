// Stand-in for the in-app billing helper (not served): no Play billing here, so setup succeeds, the account owns nothing and a purchase is not paid, unless a test calls pay().
package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.billing.util.BillingResult;
import com.billing.util.Inventory;

import java.util.HashSet;
import java.util.Set;

public class b_2 {
    /** SKUs a test has paid for; the next purchase of one of them succeeds. */
    private static final Set<String> paid = new HashSet<>();
    /** The account's purchases not yet consumed, kept on the device. */
    private final SharedPreferences owned;

    private boolean debug;

    public b_2(Context context, String publicKey) {
        owned = context.getSharedPreferences("billing_purchases", Context.MODE_PRIVATE);
    }

    /** Test hook: the next purchase of this SKU is paid. */
    public static void pay(String sku) {
        paid.add(sku);
    }

    /** Debug logging. */
    public void a(boolean enable) {
        debug = enable;
    }

    /** Starts the setup. */
    public void a(m listener) {
        listener.a(new BillingResult(0, "Setup successful."));
    }

    /** Queries the inventory. */
    public void a(n listener) {
        listener.a(new BillingResult(0, "Inventory refresh successful."), new Inventory(owned.getAll().keySet()));
    }

    public void queryInventory(n listener) {
        a(listener);
    }

    /** Purchase flow: it is paid only if a test paid for the SKU. */
    public void a(Activity activity, String sku, int requestCode, l listener) {
        if (debug) {
            Log.d("IabHelper", "Purchase " + sku);
        }
        if (paid.remove(sku)) {
            owned.edit().putBoolean(sku, true).commit();
            listener.a(new BillingResult(0, "Success"), new q(sku));
        } else {
            listener.a(new BillingResult(1, "Purchase not paid"), null);
        }
    }

    /** Consumes an owned purchase. */
    public void a(q purchase, j listener) {
        if (owned.contains(purchase.a())) {
            owned.edit().remove(purchase.a()).commit();
            listener.a(new BillingResult(0, "Successful consume of sku " + purchase.a()));
        } else {
            listener.a(new BillingResult(8, "Item not owned: " + purchase.a()));
        }
    }

    /** Activity result of a purchase flow; none is launched here, so it is never handled. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Dispose: nothing is bound. */
    public void a() {
    }
}
