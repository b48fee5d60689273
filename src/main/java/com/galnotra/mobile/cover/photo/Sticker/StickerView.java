/*
 * Builds the sticker frame in init from a border, the subclass's main view inset by half a handle,
 * and three corner handles. onTouchEvent drags the sticker by translation once the finger passes
 * the touch slop, and treats a release that never passed it as a tap. The scale handle's listener
 * resizes the sticker through its layout params and rotates it about its on-screen centre, calling
 * onScaling throughout. Both touch paths ask the parent not to intercept. The name and type fields
 * are only stored.
 */
package com.galnotra.mobile.cover.photo.Sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galnotra.mobile.cover.photo.R;

/**
 * Base of the movable stickers: the subclass's main view inside a border, with a delete handle
 * (top left), a flip handle (top right) and a scale/rotate handle (bottom right). Dragging the
 * body moves the sticker; a tap reports it to the StickerClickListner and then performs a click.
 */
public abstract class StickerView extends FrameLayout {

    private View iv_border;
    private ImageView iv_delete, iv_flip, iv_scale;
    private StickerClickListner stickerClickListner;
    private String stickerName;
    private String typeOfAdded;

    /**
     * Raw screen coordinates are used because translation moves the view, which would shift any
     * view-local coordinates along with it.
     */
    private float downRawX, downRawY, lastRawX, lastRawY;
    /**
     * Latches to true once the slop is passed, and is reset only by the next ACTION_DOWN.
     */
    private boolean moved;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr, String imgName) {
        super(context, attrs, defStyleAttr);
        stickerName = imgName;
        init(context);
    }

    /**
     * Only this constructor sets a click listener; the others leave it null, and taps then just
     * call performClick.
     */
    public StickerView(Context context, StickerClickListner stickerClickListner) {
        super(context);
        this.stickerClickListner = stickerClickListner;
        init(context);
    }

    public abstract View getMainView();

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // A handle is 24 dp, for example 72 px at density 3, which gives a 36 px margin.
        final int handle = (int) (24 * density);
        int margin = handle / 2;
        // Sets a starting size of 200 dp square, which the scale handle later rewrites.
        setLayoutParams(new ViewGroup.LayoutParams((int) (200 * density), (int) (200 * density)));

        iv_border = new View(context);
        iv_border.setBackgroundResource(R.drawable.stickerview_border);
        iv_delete = handle(context, R.drawable.stickerview_delete);
        iv_flip = handle(context, R.drawable.stickerview_flip);
        iv_scale = handle(context, R.drawable.stickerview_scale);

        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A margin of half a handle puts each handle's centre on a corner of the border.
        borderParams.setMargins(margin, margin, margin, margin);
        addView(iv_border, borderParams);

        // getMainView may already use getImageViewFlip, so the handles exist before it runs.
        View mainView = getMainView();
        // Layout params the subclass already gave the main view are kept if they are FrameLayout
        // params; otherwise the view fills the frame.
        LayoutParams mainParams = mainView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) mainView.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(margin, margin, margin, margin);
        addView(mainView, mainParams);

        // The handles are added last, so they draw above the main view and receive touches before
        // it.
        addView(iv_delete, new LayoutParams(handle, handle, Gravity.TOP | Gravity.START));
        addView(iv_flip, new LayoutParams(handle, handle, Gravity.TOP | Gravity.END));
        addView(iv_scale, new LayoutParams(handle, handle, Gravity.BOTTOM | Gravity.END));

        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker removes itself from its parent, and no listener is told about it.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View main = getMainView();
                // Only the main view is mirrored, by negating scaleX, so a second tap restores it.
                main.setScaleX(-main.getScaleX());
            }
        });
        iv_scale.setOnTouchListener(new OnTouchListener() {
            // All of these are captured at ACTION_DOWN and used as the reference for the whole
            // drag.
            private float centreX, centreY, startDistance, startAngle, startRotation;
            private int startWidth, startHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        disallowParentIntercept();
                        int[] parentOnScreen = new int[2];
                        if (getParent() instanceof View) {
                            ((View) getParent()).getLocationOnScreen(parentOnScreen);
                        }
                        // The centre is in screen coordinates: the parent's screen position plus
                        // getX (left plus translation) plus half the size, to match getRawX and
                        // getRawY.
                        centreX = parentOnScreen[0] + getX() + getWidth() / 2f;
                        centreY = parentOnScreen[1] + getY() + getHeight() / 2f;
                        startDistance = distance(event);
                        startAngle = angle(event);
                        startRotation = getRotation();
                        startWidth = getWidth();
                        startHeight = getHeight();
                        onScaling(true);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // A press exactly on the centre gives a distance of 0, and then size
                        // changes are skipped to avoid dividing by zero.
                        if (startDistance > 0) {
                            float scale = distance(event) / startDistance;
                            ViewGroup.LayoutParams params = getLayoutParams();
                            // Size scales with the finger's distance ratio, with each side at
                            // least three handles. For example, a start of 600 px with the
                            // distance going from 100 to 150 gives 900 px.
                            params.width = Math.max(3 * handle, Math.round(startWidth * scale));
                            params.height = Math.max(3 * handle, Math.round(startHeight * scale));
                            setLayoutParams(params);
                        }
                        // atan2 on screen axes, with y pointing down, grows clockwise, which
                        // matches View rotation, so the sticker turns with the finger.
                        setRotation(startRotation + angle(event) - startAngle);
                        onScaling(true);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        onScaling(false);
                        return true;
                }
                // Other actions, such as extra pointers, are not consumed.
                return false;
            }

            private float distance(MotionEvent event) {
                return (float) Math.hypot(event.getRawX() - centreX, event.getRawY() - centreY);
            }

            private float angle(MotionEvent event) {
                return (float) Math.toDegrees(Math.atan2(event.getRawY() - centreY, event.getRawX() - centreX));
            }
        });
    }

    private ImageView handle(Context context, int drawable) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawable);
        return view;
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        // Before the sticker is attached there is no parent, and the request is skipped.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                disallowParentIntercept();
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is checked only until the first real move, so small jitters before a
                // drag neither move the sticker nor cancel the tap.
                if (!moved && Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY)
                        < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moved = true;
                // Each move adds only the change since the previous event, so the sticker follows
                // the finger without jumping to it.
                setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Counts as a tap only if the finger never passed the slop; the listener runs
                // before performClick.
                if (!moved) {
                    if (stickerClickListner != null) {
                        stickerClickListner.onStickerClick(this, getId());
                    }
                    performClick();
                }
                return true;
            // A cancelled gesture is consumed and never counts as a tap.
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        // Reached only by actions not handled above.
        return super.onTouchEvent(event);
    }

    /**
     * Called while the scale handle is dragged (true) and when it is let go (false).
     */
    protected void onScaling(boolean scaling) {
    }

    /**
     * Returns the flip handle; if it is set to GONE, setControlItemsHidden leaves it gone.
     */
    public View getImageViewFlip() {
        return iv_flip;
    }

    public void setControlItemsHidden(boolean isHidden) {
        // INVISIBLE keeps the hidden controls in the layout, so the main view does not move when
        // they are hidden.
        int visibility = isHidden ? INVISIBLE : VISIBLE;
        iv_border.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
        // A flip handle that a subclass has removed (GONE) stays removed.
        if (iv_flip.getVisibility() != GONE) {
            iv_flip.setVisibility(visibility);
        }
    }

    public void setStickerNameFast(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setTypeOfAdded(String typeOfAdded) {
        this.typeOfAdded = typeOfAdded;
    }
}
