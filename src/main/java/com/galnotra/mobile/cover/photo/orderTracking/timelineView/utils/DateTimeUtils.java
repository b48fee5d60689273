/*
 * Reformats date strings from one SimpleDateFormat pattern to another, and turns a date string
 * into a phrase relative to now using Android's DateUtils. Both methods build a new US-locale
 * parser on each call. When a ParseException occurs they print it and return an empty string
 * instead of throwing, so callers must treat "" as the failure value.
 */
package com.galnotra.mobile.cover.photo.orderTracking.timelineView.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date/Time helper class
 */
public class DateTimeUtils {

    /**
     * The input is parsed with inputPattern and the resulting Date is re-rendered with
     * outputPattern, so both patterns must describe the same instant.
     */
    public static String parseDateTime(String dateTime, String inputPattern, String outputPattern) {

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        Date date = null;
        String outputDate = null;
        try {
            date = inputFormat.parse(dateTime);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, new Locale("US"));
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return outputDate;
    }

    /**
     * Returns date/time relative to current time
     */
    public static String getRelativeTimeSpan(String dateTime, String inputPattern) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern,Locale.US);
        Date date = null;
        try {
            date = inputFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The parsed instant is compared with the current clock on each call, so the same input
        // string gives a different phrase as time passes.
        return DateUtils.getRelativeTimeSpanString(date.getTime()).toString();
    }

}
