// Stand-in for Google Play services (not served): Snapshot, an open saved game.
package com.google.android.gms.games.b;

import android.graphics.Bitmap;

public final class a_2 {
    public final String name;
    private final d metadata;
    private final Contents contents;

    public a_2(String name, byte[] bytes, String description, Bitmap coverImage) {
        this.name = name;
        this.metadata = new d(description, coverImage);
        this.contents = new Contents(bytes);
    }

    /** getMetadata */
    public d a() {
        return metadata;
    }

    /** getSnapshotContents */
    public Contents b() {
        return contents;
    }

    public a_2 copy() {
        return new a_2(name, contents.bytes, metadata.description, metadata.coverImage);
    }

    /** The saved state after commitAndClose with this change. */
    public a_2 commit(f change) {
        return new a_2(name, contents.bytes, change.description != null ? change.description : metadata.description,
                change.coverImage != null ? change.coverImage : metadata.coverImage);
    }
}
