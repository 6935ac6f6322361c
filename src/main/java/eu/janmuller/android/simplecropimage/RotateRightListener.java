package eu.janmuller.android.simplecropimage;

import android.view.View;

final class RotateRightListener implements View.OnClickListener {
    private CropImage cropImage;

    RotateRightListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public final void onClick(View view) {
        // Rotates by 90 degrees and resets the view's base matrix. Face detection then reruns on
        // this thread to rebuild highlights.
        cropImage.bitmap = ImageRotator.rotate(cropImage.bitmap, 90F);
        android.support.v4.b.o drawable = new android.support.v4.b.o(cropImage.bitmap);
        cropImage.imageView.setImageRotateBitmapResetBase(drawable, true);
        cropImage.faceDetectionRunnable.run();
    }
}
