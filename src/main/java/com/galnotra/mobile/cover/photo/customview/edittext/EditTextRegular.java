/*
 * A plain AppCompatEditText subclass that only passes its constructor arguments to the parent.
 */
package com.galnotra.mobile.cover.photo.customview.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class EditTextRegular extends AppCompatEditText {

    public EditTextRegular(Context context) {
        super(context);
    }

    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
