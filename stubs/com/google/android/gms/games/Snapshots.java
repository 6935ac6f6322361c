// Stand-in for Google Play services (not served): Games.Snapshots; saved games live in memory for the life of the process.
package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;
import com.google.android.gms.games.b.a_2;
import com.google.android.gms.games.b.f;
import com.google.android.gms.games.b.k;
import com.google.android.gms.games.b.l;

import java.util.HashMap;
import java.util.Map;

public final class Snapshots {
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int SNAPSHOT_NOT_FOUND = 4000;
    private final Map<String, a_2> saved = new HashMap<String, a_2>();

    /** open */
    public synchronized PendingResult a(n client, String name, boolean createIfMissing) {
        if (!client.d())
            return new PendingResult(new l(new Status(SIGN_IN_REQUIRED), null));
        a_2 stored = saved.get(name);
        if (stored == null && !createIfMissing)
            return new PendingResult(new l(new Status(SNAPSHOT_NOT_FOUND), null));
        if (stored == null)
            stored = new a_2(name, new byte[0], null, null);
        return new PendingResult(new l(new Status(0), stored.copy()));
    }

    /** resolveConflict: the given snapshot becomes the open one. */
    public synchronized PendingResult a(n client, String conflictId, a_2 snapshot) {
        if (!client.d())
            return new PendingResult(new l(new Status(SIGN_IN_REQUIRED), null));
        return new PendingResult(new l(new Status(0), snapshot));
    }

    /** commitAndClose: stores the written contents with the metadata change. */
    public synchronized PendingResult a(n client, a_2 snapshot, f change) {
        if (!client.d())
            return new PendingResult(new k(new Status(SIGN_IN_REQUIRED)));
        saved.put(snapshot.name, snapshot.commit(change));
        return new PendingResult(new k(new Status(0)));
    }

    /** getSnapshotFromBundle: no snapshot selection UI exists, so a bundle holds none. */
    public com.google.android.gms.games.b.d a(Bundle extras) {
        return null;
    }
}
