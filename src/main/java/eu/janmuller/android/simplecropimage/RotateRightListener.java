/*
 * On click, replaces cropImage.bitmap with the ImageRotator result for 90 degrees and resets the
 * view's base to the new bitmap. It then runs face detection directly on the click thread to
 * rebuild the crop highlights.
 */
package eu.janmuller.android.simplecropimage;

import android.view.View;

final class RotateRightListener implements View.OnClickListener {
    private CropImage cropImage;

    RotateRightListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public final void onClick(View view) {
        cropImage.bitmap = ImageRotator.rotate(cropImage.bitmap, 90F);
        cropImage.imageView.setImageRotateBitmapResetBase(new RotateBitmap(cropImage.bitmap), true);
        cropImage.faceDetectionRunnable.run();
    }
}
