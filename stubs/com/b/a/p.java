// Stand-in for the in-app billing library (not served): the purchases the account owns.
package com.b.a;

public interface p {
    /** The purchase of the given SKU, or null. */
    q a(String sku);

    /** Whether the given SKU is owned. */
    boolean b(String sku);
}
