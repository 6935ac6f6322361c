// Stand-in for Google Play services (not served): Snapshots.OpenSnapshotResult.
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.Status;

public final class l {
    private final Status status;
    private final a_2 snapshot;

    public l(Status status, a_2 snapshot) {
        this.status = status;
        this.snapshot = snapshot;
    }

    /** getStatus */
    public Status b() {
        return status;
    }

    /** getSnapshot */
    public a_2 c() {
        return snapshot;
    }

    /** getConflictId: conflicts never arise with one in-memory store. */
    public String d() {
        return null;
    }

    /** getConflictingSnapshot */
    public a_2 e() {
        return null;
    }
}
