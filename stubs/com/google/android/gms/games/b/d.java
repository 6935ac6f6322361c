// Stand-in for Google Play services (not served): SnapshotMetadata of a saved game.
package com.google.android.gms.games.b;

import android.graphics.Bitmap;

public final class d {
    final String description;
    final Bitmap coverImage;

    d(String description, Bitmap coverImage) {
        this.description = description;
        this.coverImage = coverImage;
    }

    /** getCoverImageUrl: images are kept in memory, never served at an address. */
    public String getCoverImageUrl() {
        return null;
    }

    /** getDescription */
    public String f() {
        return description;
    }
}
