/*
 * Posts a SetCropBitmapRunnable to cropImage's handler and blocks on a one-count latch until that
 * runnable counts it down. It then runs face detection on the current thread. It must run off the
 * handler's thread, because awaiting there would keep the posted runnable from ever running.
 */
package eu.janmuller.android.simplecropimage;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

final class ImageSyncRunnable
        implements Runnable {
    final CropImage cropImage;

    ImageSyncRunnable(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);
        Bitmap bitmap = this.cropImage.bitmap;
        this.cropImage.handler.post(new SetCropBitmapRunnable(this, bitmap, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked, and face detection is skipped.
            throw new RuntimeException(e);
        }
        this.cropImage.faceDetectionRunnable.run();
    }
}
