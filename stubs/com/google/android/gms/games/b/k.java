// Stand-in for Google Play services (not served): Snapshots.CommitSnapshotResult.
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.Status;

public final class k {
    private final Status status;

    public k(Status status) {
        this.status = status;
    }

    /** getStatus */
    public Status b() {
        return status;
    }
}
