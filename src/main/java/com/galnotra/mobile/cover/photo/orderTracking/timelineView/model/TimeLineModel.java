package com.galnotra.mobile.cover.photo.orderTracking.timelineView.model;

/**
 * One scan of a shipment: what happened, when, where, and its state on the timeline.
 */
public class TimeLineModel {

    private String message;
    private String date;
    private String location;
    private OrderStatus status;

    public TimeLineModel(String message, String date, String location, OrderStatus status) {
        this.message = message;
        this.date = date;
        this.location = location;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public OrderStatus getStatus() {
        return status;
    }
}
