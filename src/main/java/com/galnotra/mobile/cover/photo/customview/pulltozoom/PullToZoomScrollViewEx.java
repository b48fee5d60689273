/*
 * Tracks one pull per gesture. The first move at scroll position 0 records the start point and the
 * zoom view's height, and later moves set the height to that plus half the pull. Up or cancel then
 * animates the height back. startY (−1 while no pull has started), startHeight and givenHeight are
 * shared between the touch handling and the spring animation.
 */
package com.galnotra.mobile.cover.photo.customview.pulltozoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose zoom view, the first child of its content layout (for example an ImageView
 * with scaleType centerCrop), grows taller while the list is pulled down at the top and springs
 * back when released.
 */
public class PullToZoomScrollViewEx extends ScrollView {
    private float startY = -1;
    private int startHeight;
    private int givenHeight;
    private boolean zooming;
    private ValueAnimator springAnimator;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View zoomView() {
        View content = getChildAt(0);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View zoomView = zoomView();
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts with no pull; the start point is only taken once the
                    // content is at the top.
                    startY = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (startY < 0) {
                            startY = ev.getY();
                            // Catching the view while it springs back keeps the start height from
                            // the first pull rather than the animated one, so a second release
                            // returns to the original size.
                            if (springAnimator != null && springAnimator.isStarted()) {
                                springAnimator.cancel();
                                zooming = true;
                            } else {
                                startHeight = zoomView.getHeight();
                                // Saves the layout height as given, which may be a size constant
                                // rather than pixels, so it can be restored when the spring ends.
                                givenHeight = zoomView.getLayoutParams().height;
                            }
                        }
                        float pull = ev.getY() - startY;
                        if (pull > 0) {
                            zooming = true;
                            // Uses half the finger travel, so pulling 100px grows the view by
                            // 50px. Returning true keeps the ScrollView from handling the move.
                            setZoomHeight(zoomView, startHeight + (int) (pull / 2));
                            return true;
                        }
                        // Moving back above the start point resets the height and lets the
                        // ScrollView handle the move.
                        if (zooming) {
                            setZoomHeight(zoomView, startHeight);
                        }
                    } else {
                        // Once scrolled away from the top, the next return to the top starts a new
                        // pull from there.
                        startY = -1;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (zooming) {
                        zooming = false;
                        springBack(zoomView);
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(View zoomView, int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    private void springBack(final View zoomView) {
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), startHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame but the last sets a pixel height; the last restores the saved layout
                // height, so the view sizes itself as its layout said.
                setZoomHeight(zoomView, animation.getAnimatedFraction() < 1 ? (Integer) animation.getAnimatedValue() : givenHeight);
            }
        });
        springAnimator = animator;
        animator.start();
    }
}
