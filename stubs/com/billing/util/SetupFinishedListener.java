// Stand-in for the in-app billing library (not served): told when the setup ends.
package com.billing.util;

import com.b.a.m;
import com.b.a.o;

public interface SetupFinishedListener extends m {
    void onSetupFinished(BillingResult result);

    default void a(o result) {
        onSetupFinished((BillingResult) result);
    }
}
