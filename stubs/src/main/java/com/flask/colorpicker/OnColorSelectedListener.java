// Stand-in for com.flask.colorpicker (ColorPicker library, not served by any registry): the
// listener told about every colour the user taps in the picker.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
