// Stand-in for the in-app billing library (not served): the SKUs the account owns.
package com.billing.util;

import com.b.a.p;
import com.b.a.q;

import java.util.Set;

public class Inventory implements p {
    private final Set<String> owned;

    public Inventory(Set<String> owned) {
        this.owned = owned;
    }

    public boolean hasPurchase(String sku) {
        return owned.contains(sku);
    }

    public q a(String sku) {
        return hasPurchase(sku) ? new q(sku) : null;
    }

    public boolean b(String sku) {
        return hasPurchase(sku);
    }
}
