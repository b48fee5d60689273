/*
 * Supplies StickerView with an ImageView as its main view. StickerView's constructor calls
 * getMainView, which creates the FIT_CENTER ImageView at that point. Later calls return the same
 * view, so flips, bitmaps and filters act on the view that is in the layout.
 */
package com.galnotra.mobile.cover.photo.Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Image sticker whose content view is a single ImageView, created lazily and then reused.
 */
public class StickerImageView extends StickerView {
    public ImageView iv_main;

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, StickerClickListner stickerClickListner) {
        super(context, stickerClickListner);
    }

    @Override
    public View getMainView() {
        // This first runs from inside the superclass constructor, before this class's constructor
        // body, so the view is created on demand at that point.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return iv_main;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Relies on getMainView having already run, which every constructor ensures through
        // StickerView's init.
        iv_main.setImageBitmap(bitmap);
    }

    public void clearColorFilter() {
        iv_main.clearColorFilter();
    }
}
