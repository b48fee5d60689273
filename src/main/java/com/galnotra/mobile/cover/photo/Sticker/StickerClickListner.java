/*
 * Callback contract for a tap on a sticker, giving the tapped view and an int position.
 */
package com.galnotra.mobile.cover.photo.Sticker;

import android.view.View;

public interface StickerClickListner {
    void onStickerClick(View view, int position);
}
