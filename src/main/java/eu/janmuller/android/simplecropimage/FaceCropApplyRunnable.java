/*
 * Runs on cropImage's handler thread after FaceDetectRunnable. It reads that task's faceCount,
 * faces, scale and imageMatrix. It builds one CropHighlight per detected face, or one centered
 * default when there are none, and adds the highlights to the crop view. It then redraws, selects
 * and focuses a lone highlight, and shows a help toast when several faces were found.
 * cropImage.multipleFaces records whether there was more than one face.
 */
package eu.janmuller.android.simplecropimage;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.widget.Toast;

final class FaceCropApplyRunnable
        implements Runnable {
    private FaceDetectRunnable task;

    FaceCropApplyRunnable(FaceDetectRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.cropImage.multipleFaces = (this.task.faceCount > 1);
        if (this.task.faceCount > 0) {
            // One highlight per detected face, twice the eye distance around its midpoint
            for (int i = 0; i < this.task.faceCount; i++) {
                FaceDetector.Face face = this.task.faces[i];
                PointF faceMidPoint = new PointF();
                // Eye distance is measured on the downscaled copy, so multiplying by scale (the
                // inverse factor) restores full-size pixels, and the shift doubles it. For a 1024
                // px wide bitmap, scale is 4; eyes 20 px apart give 80 and a radius of 160.
                int radius = (int) (face.eyesDistance() * this.task.scale) << 1;
                face.getMidPoint(faceMidPoint);
                faceMidPoint.x *= this.task.scale;
                faceMidPoint.y *= this.task.scale;
                int centerX = (int) faceMidPoint.x;
                int centerY = (int) faceMidPoint.y;
                CropHighlight highlight = new CropHighlight(this.task.cropImage.imageView);
                int width = this.task.cropImage.bitmap.getWidth();
                int height = this.task.cropImage.bitmap.getHeight();
                Rect imageRect = new Rect(0, 0, width, height);
                RectF faceRect = new RectF(centerX, centerY, centerX, centerY);
                faceRect.inset(-radius, -radius);
                // Each edge that sticks out is fixed by shrinking all four sides equally, which
                // keeps the rectangle centered on the face. For example, center x 100 and radius
                // 130 give left -30, so inset(30, 30) moves left to 0, right to 200, and shrinks
                // top and bottom by 30. Each later check sees the already shrunk rectangle.
                if (faceRect.left < 0.0F) {
                    faceRect.inset(-faceRect.left, -faceRect.left);
                }
                if (faceRect.top < 0.0F) {
                    faceRect.inset(-faceRect.top, -faceRect.top);
                }
                if (faceRect.right > imageRect.right) {
                    faceRect.inset(faceRect.right - imageRect.right, faceRect.right - imageRect.right);
                }
                if (faceRect.bottom > imageRect.bottom) {
                    faceRect.inset(faceRect.bottom - imageRect.bottom, faceRect.bottom - imageRect.bottom);
                }
                // The last argument is true only when both aspect values are non-zero, meaning an
                // aspect ratio is set.
                highlight.setup(this.task.imageMatrix, imageRect, faceRect, this.task.cropImage.circleCrop, (this.task.cropImage.aspectX != 0) && (this.task.cropImage.aspectY != 0));
                this.task.cropImage.imageView.addHighlight(highlight);
            }
        } else {
            // Centered default crop of 4/5 of the shorter side, fitted to the aspect ratio if one is set
            CropHighlight highlight = new CropHighlight(this.task.cropImage.imageView);
            int width = this.task.cropImage.bitmap.getWidth();
            int height = this.task.cropImage.bitmap.getHeight();
            Rect imageRect = new Rect(0, 0, width, height);
            // For example, a 1000x600 image gives 600*4/5 = 480. With a 16:9 aspect, the height
            // becomes 480*9/16 = 270 by integer division. The offsets are x = (1000-480)/2 = 260
            // and y = (600-270)/2 = 165.
            int cropWidth = Math.min(width, height) * 4 / 5;
            int cropHeight = cropWidth;
            if ((this.task.cropImage.aspectX != 0) && (this.task.cropImage.aspectY != 0)) {
                if (this.task.cropImage.aspectX > this.task.cropImage.aspectY) {
                    cropHeight = cropWidth * this.task.cropImage.aspectY / this.task.cropImage.aspectX;
                } else {
                    cropWidth = cropHeight * this.task.cropImage.aspectX / this.task.cropImage.aspectY;
                }
            }
            int x = (width - cropWidth) / 2;
            int y = (height - cropHeight) / 2;
            RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
            highlight.setup(this.task.imageMatrix, imageRect, cropRect, this.task.cropImage.circleCrop, (this.task.cropImage.aspectX != 0) && (this.task.cropImage.aspectY != 0));
            // Clearing first makes the default the view's only highlight.
            this.task.cropImage.imageView.highlights.clear();
            this.task.cropImage.imageView.addHighlight(highlight);
        }
        this.task.cropImage.imageView.invalidate();
        // A highlight is selected and focused only when exactly one exists. With several
        // highlights, none is preselected.
        if (this.task.cropImage.imageView.highlights.size() == 1) {
            this.task.cropImage.selectedHighlight = this.task.cropImage.imageView.highlights.get(0);
            this.task.cropImage.selectedHighlight.focused = true;
        }
        if (this.task.faceCount > 1) {
            Toast.makeText(task.cropImage, "Multi face crop help", Toast.LENGTH_SHORT).show();
        }
    }
}
