// Stand-in for Google Play services (not served): SnapshotMetadataChange.
package com.google.android.gms.games.b;

import android.graphics.Bitmap;

public final class f {
    final Bitmap coverImage;
    final String description;

    f(Bitmap coverImage, String description) {
        this.coverImage = coverImage;
        this.description = description;
    }
}
