/*
 * Holds a numeric id with its display name, both set by the constructor.
 */
package com.galnotra.mobile.cover.photo.model;

public class SearchLive {

    public int id;
    public String name;

    public SearchLive(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
