/*
 * Maps short status codes to display labels through a single string switch. Each listed code has a
 * fixed label, and any other non-null code falls through to a generic label.
 */
package com.galnotra.mobile.cover.photo.orderTracking.timelineView.utils;

/**
 * Helper for tracking status
 */
public class TrackingStatusHelper {

    /**
     * The empty initial value is never returned, because every branch, including default, assigns
     * a label.
     */
    public static String getTrackingStatus(String trackingStatus){
        String mTrackingStatus= "";
        // A switch on a String calls hashCode on it, so a null code throws NullPointerException
        // instead of reaching default. Matching is exact and case-sensitive, so "del" gives
        // "Processing", not "Delivered".
        switch (trackingStatus) {
            case "DEL":
                mTrackingStatus = "Delivered";
                break;
            case "UND":
                mTrackingStatus = "Undelivered";
                break;
            case "INT":
                mTrackingStatus = "In Transit";
                break;
            // RTO and LOST are the only codes whose labels are the same as the codes themselves.
            case "RTO":
                mTrackingStatus = "RTO";
                break;
            case "RTD":
                mTrackingStatus = "RTO Delivered";
                break;
            case "CAN":
                mTrackingStatus = "Cancelled";
                break;
            case "SCH":
                mTrackingStatus = "Shipment Booked";
                break;
            case "PKP":
                mTrackingStatus = "Picked Up";
                break;
            case "ONH":
                mTrackingStatus = "On Hold";
                break;
            case "OOD":
                mTrackingStatus = "Out for Delivery";
                break;
            case "NWI":
                mTrackingStatus = "Network Issue";
                break;
            case "DNB":
                mTrackingStatus = "Delivery Next Day";
                break;
            case "NFI":
                mTrackingStatus = "Not Found/Incorrect";
                break;
            case "ODA":
                mTrackingStatus = "Out of Delivery Area";
                break;
            case "OTH":
                mTrackingStatus = "Others";
                break;
            case "SMD":
                mTrackingStatus = "Delivery Delayed";
                break;
            case "CRTA":
                mTrackingStatus = "Customer Refused";
                break;
            case "CNA":
                mTrackingStatus = "Consignee Unavailable";
                break;
            case "DEX":
                mTrackingStatus = "Delivery Exception";
                break;
            case "DRE":
                mTrackingStatus = "Delivery Rescheduled";
                break;
            case "PNR":
                mTrackingStatus = "COD Payment Not Ready";
                break;
            case "LOST":
                mTrackingStatus = "LOST";
                break;
            // Every code not listed above, such as "XYZ" or "", ends here and is shown as
            // "Processing" instead of raising an error.
            default:
                mTrackingStatus = "Processing";
                break;
        }

        return mTrackingStatus;
    }
}
