// Stand-in for com.sokolov.androidsizes (android-sizes library, not served by any registry): the
// size of a display in pixels.
package com.sokolov.androidsizes;

import android.graphics.Point;
import android.view.Display;

public class SizeFromDisplay implements ISize {
    private final Display display;

    public SizeFromDisplay(Display display) {
        this.display = display;
    }

    @Override
    public int width() {
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    @Override
    public int height() {
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }
}
