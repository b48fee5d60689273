/*
 * A plain AppCompatEditText subclass whose two constructors only pass the context and XML
 * attributes through, adding no behaviour.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
