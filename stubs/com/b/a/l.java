// Stand-in for the in-app billing library (not served): told when a purchase flow ends.
package com.b.a;

public interface l {
    void a(o result, q purchase);
}
