// Stand-in for com.sokolov.androidsizes (android-sizes library, not served by any registry): the
// pixel size of an image file, read from its header only. An unreadable file gives -1.
package com.sokolov.androidsizes;

import android.graphics.BitmapFactory;

public class SizeFromImage implements ISize {
    private final String path;

    public SizeFromImage(String path) {
        this.path = path;
    }

    private BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Override
    public int width() {
        return bounds().outWidth;
    }

    @Override
    public int height() {
        return bounds().outHeight;
    }
}
