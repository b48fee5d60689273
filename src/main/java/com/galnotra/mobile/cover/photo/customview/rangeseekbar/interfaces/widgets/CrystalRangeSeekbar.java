/*
 * Keeps the range as floats between minValue and maxValue. apply() places the thumbs from the
 * start values, touches move the nearer thumb, and every change redraws and calls the listener
 * with rounded values. toX and toValue map between values and x positions on a track inset by one
 * thumb radius at each end, so drawing and touch handling agree.
 */
package com.galnotra.mobile.cover.photo.customview.rangeseekbar.interfaces.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnotra.mobile.cover.photo.customview.rangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Seek bar with two thumbs that select a range between a minimum and a maximum value. The
 * setters take effect on apply(); the selected values are reported rounded to whole numbers.
 */
public class CrystalRangeSeekbar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float minValue = 0, maxValue = 100, minStartValue = 0, maxStartValue = 100;
    private float selectedMin = 0, selectedMax = 100;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        track.setColor(Color.rgb(0xC0, 0xC0, 0xC0));
        track.setStrokeWidth(4 * density);
        range.setColor(Color.rgb(0x27, 0x72, 0xef));
        range.setStrokeWidth(4 * density);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public void apply() {
        selectedMin = clamp(minStartValue);
        // The max thumb is never placed below the min: start values 70 and 40 both end at 70.
        selectedMax = Math.max(selectedMin, clamp(maxStartValue));
        changed();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        // Setting a listener reports the current range to it at once.
        changed();
    }

    public Number getSelectedMinValue() {
        // Math.round of a float returns an int, so 24.6 is reported as 25.
        return Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round(selectedMax);
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        // Example: range 0..100, left 30 and usable width 200 map the value 25 to 30 + 0.25 × 200
        // = 80. An empty range, with max equal to min, puts every value at the left end.
        return left() + (span > 0 ? (value - minValue) / span : 0) * usableWidth();
    }

    private float toValue(float x) {
        float ratio = usableWidth() > 0 ? (x - left()) / usableWidth() : 0;
        // Touches beyond either end of the track clamp to minValue or maxValue.
        return clamp(minValue + ratio * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three thumb radii tall plus padding, which leaves room for the full thumb circles.
        int height = (int) (3 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = toX(selectedMin), maxX = toX(selectedMax);
        canvas.drawLine(left(), cy, left() + usableWidth(), cy, track);
        canvas.drawLine(minX, cy, maxX, cy, range);
        canvas.drawCircle(minX, cy, thumbRadius, range);
        canvas.drawCircle(maxX, cy, thumbRadius, range);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Drags the nearer thumb, and the min one on a tie. The exception is when both
                // thumbs sit on one value and the touch is to their right; then the max thumb
                // moves, so the range can still widen to the right.
                draggingMin = Math.abs(event.getX() - toX(selectedMin)) <= Math.abs(event.getX() - toX(selectedMax))
                        && !(selectedMin == selectedMax && value > selectedMax);
            // Down falls through to here, so a tap moves the chosen thumb straight to the touch
            // point.
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    // Each thumb stops at the other, so the min never passes the max.
                    selectedMin = Math.min(value, selectedMax);
                } else {
                    selectedMax = Math.max(value, selectedMin);
                }
                changed();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
        }
        // Other actions, cancel included, go to View's default handling.
        return super.onTouchEvent(event);
    }
}
