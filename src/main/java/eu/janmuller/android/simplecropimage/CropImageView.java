/*
 * Shows the crop picture through an image matrix that fits it whole and centred, and draws every
 * CropHighlight over it. Touch points are mapped back through the inverse of that matrix, so hit
 * tests and drags work in bitmap coordinates, the same space the boxes keep and are drawn from.
 * The view reaches its CropImage through getContext() to read and set selectedHighlight, so it
 * must be inflated by that activity.
 */
package eu.janmuller.android.simplecropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The crop screen's picture: shown whole and centred, with the crop boxes drawn over it. A touch
 * focuses the box under the finger and dragging moves it.
 */
public class CropImageView extends ImageView {
    /**
     * A touch that falls inside several boxes selects the last matching one in this list, because
     * the ACTION_DOWN loop does not stop at the first hit.
     */
    ArrayList<CropHighlight> highlights = new ArrayList<CropHighlight>();
    /**
     * True only while the current gesture began inside a box; ACTION_MOVE events are ignored
     * otherwise.
     */
    private boolean dragging;
    /**
     * Previous touch point in bitmap coordinates, so each move passes moveBy only the distance
     * since the last event.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes setImageMatrix take effect, which center depends on.
        setScaleType(ScaleType.MATRIX);
    }

    void addHighlight(CropHighlight highlight) {
        highlights.add(highlight);
        invalidate();
    }

    void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap), resetSupp);
    }

    void setImageRotateBitmapResetBase(RotateBitmap rotateBitmap, boolean resetSupp) {
        // Boxes placed on the picture before it turned no longer fit it; face detection places new ones.
        highlights.clear();
        ((CropImage) getContext()).selectedHighlight = null;
        setImageBitmap(rotateBitmap.bitmap);
        // Before the first layout getWidth() is 0, so this returns early and onLayout applies the
        // fit later.
        center(true, true);
    }

    // The picture is never zoomed.
    float getScale() {
        return 1.0F;
    }

    // Fits the whole picture into the view, centred.
    void center(boolean horizontal, boolean vertical) {
        if (getDrawable() == null || getWidth() == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // CENTER scales uniformly to fit: a 2000×1000 bitmap in a 1000×800 view scales by 0.5 to
        // 1000×500 and is shifted down by (800−500)/2 = 150.
        matrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        center(true, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropHighlight highlight : highlights) {
            highlight.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CropImage cropImage = (CropImage) getContext();
        // The touch point in bitmap coordinates.
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            for (CropHighlight highlight : highlights) {
                if (highlight.cropRect.contains(point[0], point[1])) {
                    if (cropImage.selectedHighlight != null) {
                        cropImage.selectedHighlight.focused = false;
                    }
                    cropImage.selectedHighlight = highlight;
                    highlight.focused = true;
                    dragging = true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            // Both points went through the inverse matrix, so the delta is in bitmap units, the
            // same units as cropRect.
            cropImage.selectedHighlight.moveBy(point[0] - lastX, point[1] - lastY);
        }
        // Updated on every event, including ACTION_DOWN, so the first move measures from the
        // touch-down point.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }
}
