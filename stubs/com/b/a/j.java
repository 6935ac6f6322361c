// Stand-in for the in-app billing library (not served): told when a consume ends.
package com.b.a;

public interface j {
    void a(o result);
}
