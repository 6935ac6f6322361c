package eu.janmuller.android.simplecropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.FaceDetector;

/**
 * Finds up to three faces on a downscaled copy, then posts highlight setup to the handler.
 */
final class FaceDetectRunnable
        implements Runnable {
    final CropImage cropImage;
    int faceCount;
    Matrix imageMatrix;
    float scale;
    FaceDetector.Face[] faces;

    FaceDetectRunnable(CropImage cropImage) {
        this.cropImage = cropImage;
        scale = 1.0F;
        faces = new FaceDetector.Face[3];
    }

    @Override
    public void run() {
        this.imageMatrix = this.cropImage.imageView.getImageMatrix();
        Bitmap image = null;
        // Each run starts unscaled, so a scale left inverted by the previous run is not reused.
        scale = 1.0F;
        // A null or recycled bitmap leaves image null, so detection is skipped.
        if ((cropImage.bitmap != null) && (!cropImage.bitmap.isRecycled())) {
            // Downscale wide images to at most 256 px for face detection
            if (cropImage.bitmap.getWidth() > 256) {
                // e.g. a 1024 px wide bitmap gives scale 0.25.
                scale = (256.0F / cropImage.bitmap.getWidth());
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            image = Bitmap.createBitmap(cropImage.bitmap, 0, 0, cropImage.bitmap.getWidth(), cropImage.bitmap.getHeight(), matrix, true);
        }
        // Inverted to map detected coordinates back to full size, e.g. 0.25 becomes 4.
        scale = (1.0F / scale);
        if ((image != null) && (this.cropImage.detectFaces)) {
            // The detector is sized to the downscaled copy and capped at the array length of
            // three.
            FaceDetector detector = new FaceDetector(image.getWidth(), image.getHeight(), this.faces.length);
            this.faceCount = detector.findFaces(image, this.faces);
        }
        // The downscaled copy is released; createBitmap may return the shown bitmap itself.
        if ((image != null) && (image != this.cropImage.bitmap)) {
            image.recycle();
        }
        this.cropImage.handler.post(new FaceCropApplyRunnable(this));
    }
}
