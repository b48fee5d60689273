// Stand-in for com.flask.colorpicker (ColorPicker library, not served by any registry): a wheel of
// colour dots (hue by angle, saturation by ring) that selects the dot nearest to a tap.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the dot list whenever the view is resized or its density changes, then draws every dot
 * and puts a ring around the selected one. On a press, drag or release, it selects the dot whose
 * centre is nearest the touch, stores that dot's colour and reports it to the listener only when
 * the selection changes.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> dots = new ArrayList<>();
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedColor = Color.WHITE;
    private float[] selectedDot;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ring.setColor(Color.DKGRAY);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        buildDots();
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        selectedDot = null;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (280 * getResources().getDisplayMetrics().density) : width;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        buildDots();
    }

    /**
     * Each dot is {x, y, radius, color}. Ring 0 is the white centre; ring r holds 6r dots.
     */
    private void buildDots() {
        dots.clear();
        selectedDot = null;
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float step = size / 2f / density;
        for (int r = 0; r < density; r++) {
            int count = r == 0 ? 1 : r * 6;
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[]{hue, r / (float) (density - 1), 1f});
                float x = cx + (float) (Math.cos(angle) * r * step);
                float y = cy + (float) (Math.sin(angle) * r * step);
                float[] dot = {x, y, step * 0.45f, color};
                dots.add(dot);
                if (color == selectedColor) {
                    selectedDot = dot;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] dot : dots) {
            fill.setColor((int) dot[3]);
            float radius = wheelType == WHEEL_TYPE.FLOWER ? dot[2] : dot[2] * 0.6f;
            canvas.drawCircle(dot[0], dot[1], radius, fill);
        }
        if (selectedDot != null) {
            canvas.drawCircle(selectedDot[0], selectedDot[1], selectedDot[2], ring);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float[] nearest = null;
            float best = Float.MAX_VALUE;
            for (float[] dot : dots) {
                float dx = dot[0] - event.getX(), dy = dot[1] - event.getY();
                float d = dx * dx + dy * dy;
                if (d < best) {
                    best = d;
                    nearest = dot;
                }
            }
            if (nearest != null && nearest != selectedDot) {
                selectedDot = nearest;
                selectedColor = (int) nearest[3];
                invalidate();
                if (listener != null) {
                    listener.onColorSelected(selectedColor);
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
