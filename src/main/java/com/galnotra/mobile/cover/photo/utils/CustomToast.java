/*
 * Shows a short toast near the bottom in white text on a red or near-black band. showToast only
 * sets the text, so it must come before showRedbg or showBlackbg, which wrap the same TextView in
 * a new Toast each time.
 */
package com.galnotra.mobile.cover.photo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose background tells an error (red) from a plain message (black).
 */
public class CustomToast {

    private Activity activity;
    private TextView textView;

    public CustomToast(Activity activity) {
        this.activity = activity;
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        // Padding here and the 120 offset in show are raw pixels, not dp.
        textView.setPadding(32, 20, 32, 20);
    }

    public void showToast(String message) {
        textView.setText(message);
    }

    public void showRedbg() {
        show(Color.parseColor("#D32F2F"));
    }

    public void showBlackbg() {
        show(Color.parseColor("#212121"));
    }

    private void show(int color) {
        textView.setBackgroundColor(color);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.BOTTOM, 0, 120);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.show();
    }
}
