/*
 * Clips the children to a mask drawable: dispatchDraw draws the children into an offscreen layer.
 * It then draws the mask, stretched to the view's size, into a second layer whose paint uses
 * DST_IN. Restoring both layers keeps the children's pixels only where the mask has alpha. setMask
 * swaps the mask and redraws, and a null mask skips both layers.
 */
package com.galnotra.mobile.cover.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children show only where the mask drawable, stretched over the layout, is
 * opaque. Without a mask the children draw as usual.
 */
public class MaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mask;

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the destination (the children already drawn) and scales it by the source
        // alpha (the mask), so a transparent mask pixel erases that child pixel.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // This layer is blended onto the children's layer through maskPaint when it is restored,
        // which is what applies DST_IN to the whole mask at once.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Pops both layers in order: first the mask layer is blended into the children's layer,
        // then the masked result goes onto the real canvas.
        canvas.restoreToCount(saved);
    }
}
