/*
 * Two layout directions, vertical and horizontal, as a closed enum.
 */
package com.galnotra.mobile.cover.photo.orderTracking.timelineView.model;

public enum Orientation {
    VERTICAL,
    HORIZONTAL,
}
