package com.galnotra.mobile.cover.photo.model;

/**
 * A product variation of the shop. The editors only keep a list of them for the variation check.
 */
public class Variation {
}
