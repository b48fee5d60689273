/*
 * Holds one shared key string, KEY_OTP_VERIFIED, whose value is its own name.
 */
package com.galnotra.mobile.cover.photo.activity;

public class ImportantKeys {
    public static String KEY_OTP_VERIFIED="KEY_OTP_VERIFIED";
}
