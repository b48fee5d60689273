// Stand-in for com.flask.colorpicker (ColorPicker library, not served by any registry): the
// positive-button listener of ColorPickerDialogBuilder.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
