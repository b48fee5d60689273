/*
 * A plain data holder for one order note: identifiers, creation dates, up to three image addresses
 * and the note text. Each is read and written through its getter and setter pair, and noteId is
 * also a public field.
 */
package com.galnotra.mobile.cover.photo.activity;

/**
 * An order note posted after checkout, with the addresses of the design images it carries.
 */
public class UniversalOrder {

    public String noteId;
    /**
     * An int, so it is 0 until set, while the other identifiers are strings and start as null.
     */
    private int productId;
    private String orderId;
    /**
     * Both dates are plain strings; nothing here parses them or converts between local time and
     * GMT.
     */
    private String dateCreated;
    private String dateCreatedGmt;
    /**
     * Three fixed slots, so a note holds at most three image addresses; unused ones stay null.
     */
    private String webImageUrl_1;
    private String webImageUrl_2;
    private String webImageUrl_3;
    private String customerNoteData;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateCreatedGmt() {
        return dateCreatedGmt;
    }

    public void setDateCreatedGmt(String dateCreatedGmt) {
        this.dateCreatedGmt = dateCreatedGmt;
    }

    public String getWebImageUrl_1() {
        return webImageUrl_1;
    }

    public void setWebImageUrl_1(String webImageUrl_1) {
        this.webImageUrl_1 = webImageUrl_1;
    }

    public String getWebImageUrl_2() {
        return webImageUrl_2;
    }

    public void setWebImageUrl_2(String webImageUrl_2) {
        this.webImageUrl_2 = webImageUrl_2;
    }

    public String getWebImageUrl_3() {
        return webImageUrl_3;
    }

    public void setWebImageUrl_3(String webImageUrl_3) {
        this.webImageUrl_3 = webImageUrl_3;
    }

    public String getCustomerNoteData() {
        return customerNoteData;
    }

    public void setCustomerNoteData(String customerNoteData) {
        this.customerNoteData = customerNoteData;
    }
}
