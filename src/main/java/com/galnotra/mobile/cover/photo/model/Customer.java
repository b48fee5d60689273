package com.galnotra.mobile.cover.photo.model;

/**
 * The shop's customer record (Gson target of the "customer" reply, whose raw JSON is cached in the
 * preference "customer"). No field of it is read by the app.
 */
public class Customer {
}
