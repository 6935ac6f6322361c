package eu.janmuller.android.simplecropimage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One crop box over the picture, kept in bitmap coordinates and drawn through the view's current
 * image matrix; the focused box is the one that is saved and dragged.
 */
final class CropHighlight {
    private CropImageView view;
    private Rect imageRect;
    RectF cropRect;
    private boolean circleCrop;
    boolean focused;

    CropHighlight(CropImageView view) {
        this.view = view;
    }

    /**
     * The matrix and keepAspect are not kept: the box is drawn through the view's matrix of the
     * moment and is only moved, never resized.
     */
    void setup(Matrix matrix, Rect imageRect, RectF cropRect, boolean circleCrop, boolean keepAspect) {
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        this.circleCrop = circleCrop;
    }

    // Moves the box by the given bitmap distance, stopping at the picture's edges.
    void moveBy(float dx, float dy) {
        cropRect.offset(dx, dy);
        cropRect.offset(Math.max(0F, imageRect.left - cropRect.left), Math.max(0F, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0F, imageRect.right - cropRect.right), Math.min(0F, imageRect.bottom - cropRect.bottom));
    }

    Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    void draw(Canvas canvas) {
        RectF drawRect = new RectF();
        view.getImageMatrix().mapRect(drawRect, cropRect);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3F);
        paint.setColor(focused ? 0xFFFF8A00 : Color.WHITE);
        if (circleCrop) {
            canvas.drawOval(drawRect, paint);
        } else {
            canvas.drawRect(drawRect, paint);
        }
    }
}
