/*
 * Each touch first restarts the handler if the view or its scale type changed. It then feeds a
 * ScaleGestureDetector whose onScale zooms the shared matrix, and pans that matrix by how far the
 * average of the pointers moved. Zoom and pan both go through keepInside before setImageMatrix, so
 * the matrix is clamped before it is applied. The matrix, baseScale and the last touch point are
 * shared by onTouch and the scale callback.
 */
package com.galnotra.mobile.cover.photo.customview.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for an ImageView: pinch zooms (1x to 5x of the fitted size) and one finger pans
 * the zoomed image. On the first touch the view switches to scaleType MATRIX, starting from the
 * matrix its old scale type drew with. While zoomed the parent (e.g. a ViewPager) may not
 * intercept.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private static final float MAX_ZOOM = 5f;

    private final Context context;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private ImageView imageView;
    private float baseScale;
    private float lastX, lastY;
    private int lastPointerCount;

    public ImageMatrixTouchHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView) || ((ImageView) view).getDrawable() == null
                || ((ImageView) view).getDrawable().getIntrinsicWidth() <= 0) {
            return false;
        }
        ImageView image = (ImageView) view;
        // Also restarts if another scale type has been set on the view since, taking the matrix it
        // now draws with as the new 1x.
        if (imageView != image || image.getScaleType() != ImageView.ScaleType.MATRIX) {
            start(image);
        }
        scaleDetector.onTouchEvent(event);

        float x = 0, y = 0;
        int count = event.getPointerCount();
        // The pointer being lifted still appears in this event. It is left out, so the average
        // already matches the pointers that remain.
        boolean lifting = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (lifting && i == event.getActionIndex()) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
            used++;
        }
        if (used > 0) {
            x /= used;
            y /= used;
        }
        // When a finger lands or lifts, the average jumps; taking the new average as the last
        // point keeps that jump from turning into a pan.
        if (used != lastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            lastPointerCount = used;
        }
        // Pans only above 1% over the fitted scale, so at 1x the image stays put.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && currentScale() > baseScale * 1.01f) {
            matrix.postTranslate(x - lastX, y - lastY);
            keepInside();
            imageView.setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastPointerCount = 0;
        }
        // With two fingers down, or while zoomed, the parent may not intercept; at fitted size a
        // one-finger swipe is left to it, for example for paging.
        boolean zoomed = count > 1 || currentScale() > baseScale * 1.01f;
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(zoomed);
        }
        return true;
    }

    private void start(ImageView image) {
        imageView = image;
        matrix.set(image.getImageMatrix());
        baseScale = currentScale();
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Clamps the factor so the resulting scale stays between baseScale and 5 ×
                // baseScale. Example: base 0.5, current 2.4 and gesture 1.2 give at most 2.5 / 2.4
                // ≈ 1.04, ending at 2.5.
                float factor = Math.max(baseScale / scale, Math.min(baseScale * MAX_ZOOM / scale, detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    private float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and otherwise keeps its
     * edges from moving inside the view.
     */
    private void keepInside() {
        Drawable drawable = imageView.getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float width = imageView.getWidth(), height = imageView.getHeight();
        float dx, dy;
        if (rect.width() <= width) {
            // Example: a view 1000 wide and an image 600 wide at left 100 give dx = 200 − 100 =
            // 100, centring the image at 200 to 800.
            dx = (width - rect.width()) / 2 - rect.left;
        } else {
            // Wider than the view: a gap on the left (left at 50) shifts the image by −50, a gap
            // on the right (right at 900 of 1000) shifts it by +100, and otherwise there is no
            // shift.
            dx = rect.left > 0 ? -rect.left : (rect.right < width ? width - rect.right : 0);
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else {
            dy = rect.top > 0 ? -rect.top : (rect.bottom < height ? height - rect.bottom : 0);
        }
        matrix.postTranslate(dx, dy);
    }
}
