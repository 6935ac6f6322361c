package android.support.v4.b;

import android.graphics.Bitmap;

/**
 * The crop package's own rotated-bitmap holder, under the name its listeners use: the bitmap handed
 * to the crop view, already turned by ImageRotator.
 */
public class o {
    public final Bitmap bitmap;

    public o(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
