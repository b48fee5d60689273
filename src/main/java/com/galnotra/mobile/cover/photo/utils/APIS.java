package com.galnotra.mobile.cover.photo.utils;

/**
 * The encrypted shipment tracking credentials, read through AESUtils.decrypt. They are not part of
 * this build: both are empty.
 */
public class APIS {

    public static final String SHIPMENT_USER_ID = "";
    public static final String SHIPMENT_PASSWORD = "";
}
