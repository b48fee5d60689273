/*
 * One callback that gives a clicked item's position, a text value and an int type.
 */
package com.galnotra.mobile.cover.photo.interfaces;

public interface OnItemClickListner {

    void onItemClick(int position, String value, int type);
}
