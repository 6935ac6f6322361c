// Stand-in for the in-app billing library (not served): one purchase.
package com.b.a;

public class q {
    private final String sku;

    public q(String sku) {
        this.sku = sku;
    }

    /** The purchased SKU. */
    public String a() {
        return sku;
    }
}
