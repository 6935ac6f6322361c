package eu.janmuller.android.simplecropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class ImageRotator {

    /**
     * Returns a new bitmap turned by degrees around its centre; 90 or -90 swaps width and height.
     */
    static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
