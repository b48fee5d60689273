package com.galnotra.mobile.cover.photo.customview.like.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galnotra.mobile.cover.photo.R;

/**
 * Two-state (checked / unchecked) icon button. Checking it plays a short bounce. Clicks go to the
 * OnClickListener, which decides the state through setChecked.
 */
public class SparkButton extends ImageView {
    private boolean checked;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setImageResource(R.drawable.sparkbutton_unchecked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (checked && !this.checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
        this.checked = checked;
        setImageResource(checked ? R.drawable.sparkbutton_checked : R.drawable.sparkbutton_unchecked);
    }
}
