// Stand-in for the in-app billing library (not served): told when the inventory query ends.
package com.b.a;

public interface n {
    void a(o result, p inventory);
}
