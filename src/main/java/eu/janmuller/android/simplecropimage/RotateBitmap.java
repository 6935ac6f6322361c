package eu.janmuller.android.simplecropimage;

import android.graphics.Bitmap;

/**
 * The crop package's rotated-bitmap holder: the bitmap handed to the crop view, already turned by
 * ImageRotator.
 */
public class RotateBitmap {
    public final Bitmap bitmap;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
