// Stand-in for Google Play services (not served): a call's result, already complete (PendingResult).
package com.google.android.gms.common.api;

public final class PendingResult {
    private final Object result;

    public PendingResult(Object result) {
        this.result = result;
    }

    /** await */
    public Object a() {
        return result;
    }
}
