/*
 * Three fixed states, completed, active and inactive, with no extra data.
 */
package com.galnotra.mobile.cover.photo.orderTracking.timelineView.model;

public enum OrderStatus {
    COMPLETED,
    ACTIVE,
    INACTIVE
}
