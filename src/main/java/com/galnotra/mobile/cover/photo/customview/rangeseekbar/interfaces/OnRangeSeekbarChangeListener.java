package com.galnotra.mobile.cover.photo.customview.rangeseekbar.interfaces;

/**
 * Told the selected range of a CrystalRangeSeekbar whenever it changes.
 */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
