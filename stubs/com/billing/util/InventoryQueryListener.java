// Stand-in for the in-app billing library (not served): told when the inventory query ends.
package com.billing.util;

import com.b.a.n;
import com.b.a.o;
import com.b.a.p;

public interface InventoryQueryListener extends n {
    void onQueryFinished(BillingResult result, Inventory inventory);

    default void a(o result, p inventory) {
        onQueryFinished((BillingResult) result, (Inventory) inventory);
    }
}
