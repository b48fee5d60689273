package com.galnotra.mobile.cover.photo.model;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's customer record (Gson target of the "customer" reply, whose raw JSON is cached in the
 * preference "customer"; its id is kept in the preference "id").
 */
public class Customer {

    @SerializedName("id")
    public int id;

    @SerializedName("email")
    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("dob")
    public String dob;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("gender")
    public String gender;

    @SerializedName("billing")
    public Address billing;

    @SerializedName("shipping")
    public Address shipping;

    /** A billing or shipping address (WooCommerce keys); one without address_1 counts as absent. */
    public static class Address {

        @SerializedName("first_name")
        public String firstName = "";

        @SerializedName("last_name")
        public String lastName = "";

        @SerializedName("company")
        public String company = "";

        @SerializedName("address_1")
        public String address1 = "";

        @SerializedName("address_2")
        public String address2 = "";

        @SerializedName("city")
        public String city = "";

        @SerializedName("state")
        public String state = "";

        @SerializedName("postcode")
        public String postcode = "";

        @SerializedName("country")
        public String country = "";

        @SerializedName("email")
        public String email = "";

        @SerializedName("phone")
        public String phone = "";

        public boolean isEmpty() {
            return address1 == null || address1.isEmpty();
        }
    }
}
