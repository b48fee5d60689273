/*
 * Fits text into the view by shrinking it. Each setter and each text change sets needsResize.
 * onLayout then passes the content box to fitText. fitText binary-searches a px size between the
 * minimum and maxTextSize, tests each candidate with fits, and applies the result through
 * super.setTextSize so the ceiling is not overwritten.
 */
package com.galnotra.mobile.cover.photo.Sticker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, from the size last given to setTextSize down to the minimum
 * size, until the text fits the view's bounds.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Sizes are in px. No field has an initialiser, because TextView's constructor already calls
     * the overridden methods below.
     */
    private float maxTextSize;
    /**
     * Stays 0 px until setMinTextSize is called, so by default text may shrink down to the
     * search's last step.
     */
    private float minTextSize;
    private boolean needsResize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size TextView's constructor ended with becomes the starting ceiling.
        maxTextSize = getTextSize();
    }

    /**
     * The smallest size, in sp like setTextSize(float).
     */
    public void setMinTextSize(float minTextSize) {
        // Converted to px once, so fitText compares px with px; for example 12 sp at a
        // scaledDensity of 2.0 becomes 24 px.
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize, getResources().getDisplayMetrics());
        needsResize = true;
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns px whatever unit was passed, so maxTextSize is always in px.
        maxTextSize = getTextSize();
        needsResize = true;
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        needsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsResize) {
            // Compound padding covers padding plus any compound drawables, so the text is fitted
            // to the space it actually gets.
            fitText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void fitText(int width, int height) {
        needsResize = false;
        CharSequence text = getText();
        // With empty text, a zero-sized box or no ceiling, the flag is still cleared and the
        // current size is left as it is.
        if (width <= 0 || height <= 0 || text.length() == 0 || maxTextSize <= 0) {
            return;
        }
        // A copy is used so that probing sizes never changes the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        // If the minimum is above the ceiling, low equals high and the ceiling is used. With a
        // range of 8 to 40 px, the gap halves 32, 16, 8, 4, 2, 1, 0.5, so the loop runs 6 times.
        float low = Math.min(minTextSize, maxTextSize), high = maxTextSize;
        float size = high;
        if (!fits(text, paint, high, width, height)) {
            while (high - low > 0.5f) {
                float mid = (low + high) / 2;
                if (fits(text, paint, mid, width, height)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            // low is the largest size that was tested and fits, or the minimum if none did; the
            // minimum is applied even when it still overflows.
            size = low;
        }
        if (size != getTextSize()) {
            // The super call skips the override, so maxTextSize keeps the caller's size and a
            // later, larger box can grow the text again.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        // For one line only the unwrapped width and the font's line height are checked; ascent is
        // negative, so descent minus ascent is the full height.
        if (getMaxLines() == 1) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            return paint.measureText(text, 0, text.length()) <= width && metrics.descent - metrics.ascent <= height;
        }
        // For several lines, StaticLayout wraps at the given width with font padding included,
        // matching how the text will wrap when drawn.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        // A negative getMaxLines() is treated as no line limit, so only the height is checked.
        return layout.getHeight() <= height && (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines());
    }
}
