// Stand-in for the in-app billing library (not served): the result of a billing operation.
package com.b.a;

public interface o {
    /** Success. */
    boolean a();

    /** Failure. */
    boolean b();
}
