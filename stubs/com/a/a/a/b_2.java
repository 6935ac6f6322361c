// Stand-in for the in-app billing service stub (not served).
package com.a.a.a;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

public class b_2 {
    /** asInterface: the service behind the binder, or null for a null binder. */
    public static a_2 a(IBinder binder) {
        return IInAppBillingService.Stub.asInterface(binder);
    }
}
