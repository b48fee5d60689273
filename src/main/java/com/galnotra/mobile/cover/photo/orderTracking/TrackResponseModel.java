/*
 * Gson target for the shipment tracking reply. It holds a status string and a nested Response with
 * the current status fields, addresses, contact details, a list of Scan entries and an ExtraField
 * block, all as strings. OrderTrackingActivity reads only status, current_status_code, from, to,
 * and each scan's status_detail, time and location.
 */
package com.galnotra.mobile.cover.photo.orderTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackResponseModel {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("response")
    public Response response;

    /**
     * Any key missing from the reply leaves its field null, scanList included, so readers must
     * expect nulls at each level.
     */
    public class Response{
        @Expose
        @SerializedName("scan")
        public List<Scan> scanList;

        /**
         * One tracking event; its status_detail text decides the timeline state that
         * OrderTrackingActivity gives the row.
         */
        public class Scan{
            @Expose
            @SerializedName("time")
            public String time;

            @Expose
            @SerializedName("location")
            public String location;

            @Expose
            @SerializedName("status_detail")
            public String status_detail;
        }

        @Expose
        @SerializedName("awbno")
        public String awbno;

        @Expose
        @SerializedName("current_status_code")
        public String current_status_code;

        @Expose
        @SerializedName("current_status")
        public String current_status;

        @Expose
        @SerializedName("carrier")
        public String carrier;

        @Expose
        @SerializedName("from")
        public String from;

        @Expose
        @SerializedName("to")
        public String to;

        @Expose
        @SerializedName("time")
        public String time;

        @Expose
        @SerializedName("recipient")
        public String recipient;

        @Expose
        @SerializedName("country")
        public String country;

        @Expose
        @SerializedName("phone")
        public String phone;

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("pickup_date")
        public String pickup_date;

        /**
         * pickup_date and pickupdate are separate keys mapped to separate fields; only the one
         * present in the reply is filled, and the other stays null.
         */
        @Expose
        @SerializedName("pickupdate")
        public String pickupdate;

        @Expose
        @SerializedName("tracking_url")
        public String tracking_url;

        @Expose
        @SerializedName("order_data")
        public String order_data;

        /**
         * Nested object under extra_fields; its values, dates and counts included, stay strings
         * with no parsing.
         */
        @Expose
        @SerializedName("extra_fields")
        public ExtraField extraField;

        public class ExtraField{
            @Expose
            @SerializedName("quantity")
            public String quantity;

            @Expose
            @SerializedName("destination_pincode")
            public String destination_pincode;

            @Expose
            @SerializedName("service_type")
            public String service_type;

            @Expose
            @SerializedName("expected_delivery_date")
            public String expected_delivery_date;

            @Expose
            @SerializedName("packege_content")
            public String packege_content;
        }
    }

}
