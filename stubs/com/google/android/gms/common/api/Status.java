// Stand-in for Google Play services (not served): a call's result status (Status).
package com.google.android.gms.common.api;

public final class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    /** isSuccess */
    public boolean c() {
        return code == 0;
    }

    /** getStatusCode */
    public int d() {
        return code;
    }
}
