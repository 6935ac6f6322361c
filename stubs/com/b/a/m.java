// Stand-in for the in-app billing library (not served): told when the setup ends.
package com.b.a;

public interface m {
    void a(o result);
}
