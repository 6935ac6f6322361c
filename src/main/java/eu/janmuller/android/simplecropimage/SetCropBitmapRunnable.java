/*
 * Runs on cropImage's handler thread for ImageSyncRunnable. It installs the captured bitmap if it
 * differs from the current one, centers the view when its scale is 1, and then releases the
 * waiting thread.
 */
package eu.janmuller.android.simplecropimage;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

final class SetCropBitmapRunnable
        implements Runnable {
    private ImageSyncRunnable parent;
    private Bitmap bitmap;
    private CountDownLatch latch;

    SetCropBitmapRunnable(ImageSyncRunnable parent, Bitmap bitmap, CountDownLatch latch) {
        this.parent = parent;
        this.bitmap = bitmap;
        this.latch = latch;
    }

    @Override
    public void run() {
        // This is true only when cropImage.bitmap was replaced after ImageSyncRunnable read it,
        // and the captured bitmap is not null.
        if ((this.bitmap != this.parent.cropImage.bitmap) && (this.bitmap != null)) {
            this.parent.cropImage.imageView.setImageBitmapResetBase(this.bitmap, true);
            this.parent.cropImage.bitmap = this.bitmap;
        }
        if (this.parent.cropImage.imageView.getScale() == 1.0F) {
            this.parent.cropImage.imageView.center(true, true);
        }
        // The countDown comes last, so the waiting thread resumes only after the view update. If
        // an exception is thrown earlier, that thread stays blocked.
        this.latch.countDown();
    }
}
