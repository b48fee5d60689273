// Stand-in for com.sokolov.androidsizes (android-sizes library, not served by any registry): a
// width and a height in pixels.
package com.sokolov.androidsizes;

public interface ISize {
    int width();

    int height();
}
