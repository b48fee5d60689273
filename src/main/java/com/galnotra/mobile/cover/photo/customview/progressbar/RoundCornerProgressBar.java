/*
 * Draws a rounded track across the padded area and, over it, a rounded fill whose width is
 * progress / max of the track. Each setter invalidates, so the next draw uses the new value.
 */
package com.galnotra.mobile.cover.photo.customview.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with fully rounded ends: a grey track and a filled part of
 * progress / max of its width.
 */
public class RoundCornerProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 100;
    private float progress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        fill.setColor(Color.rgb(0xFF, 0xB3, 0x00));
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 8dp plus the vertical padding, for example 16px on a density-2 screen without
        // padding; the width follows the parent's spec.
        int height = (int) (8 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight(), height = getHeight() - top - getPaddingBottom();
        // A radius of half the height makes both ends full semicircles.
        float radius = height / 2f;
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, track);
        // Progress is clamped to 0..1 of max; a max of zero or less draws the track only.
        float ratio = max > 0 ? Math.max(0, Math.min(1, progress / max)) : 0;
        if (ratio > 0) {
            // The fill is never narrower than its height, so a small ratio still draws a full
            // round cap: width 300, height 16 and ratio 0.02 give 6, which is drawn as 16.
            rect.right = left + Math.max(height, width * ratio);
            canvas.drawRoundRect(rect, radius, radius, fill);
        }
    }
}
