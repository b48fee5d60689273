/*
 * A text view that, whether built in code or inflated from layout XML, keeps the typeface its
 * attributes set and applies the normal style to it.
 */
package com.galnotra.mobile.cover.photo.customview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        this(context, null);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.NORMAL);
    }
}
