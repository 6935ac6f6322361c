// Stand-in for Google Play services (not served): SnapshotMetadataChange.Builder.
package com.google.android.gms.games.b;

import android.graphics.Bitmap;

public final class g {
    private Bitmap coverImage;
    private String description;

    /** setCoverImage */
    public g a(Bitmap bitmap) {
        coverImage = bitmap;
        return this;
    }

    /** setDescription */
    public g a(String text) {
        description = text;
        return this;
    }

    /** build */
    public f a() {
        return new f(coverImage, description);
    }
}
