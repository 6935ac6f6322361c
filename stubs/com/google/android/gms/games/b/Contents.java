// Stand-in for Google Play services (not served): SnapshotContents of an open saved game.
package com.google.android.gms.games.b;

import java.io.IOException;

public final class Contents {
    byte[] bytes;

    Contents(byte[] bytes) {
        this.bytes = bytes;
    }

    /** readFully */
    public byte[] d() throws IOException {
        return bytes.clone();
    }

    /** writeBytes */
    public boolean a(byte[] content) {
        bytes = content.clone();
        return true;
    }
}
