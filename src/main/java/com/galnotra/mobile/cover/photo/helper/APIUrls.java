/*
 * Holds the base addresses that the network code reads, as mutable static strings. A static
 * initializer can rewrite them all once, when the class loads, so that they point at a single
 * server named by a system property. onServer does the rewriting. Because the rewrite happens only
 * on first use of the class, the property must be set before any code touches APIUrls. Later
 * changes to the property have no effect.
 */
package com.galnotra.mobile.cover.photo.helper;

public class APIUrls {

    public static String MAIN_URL_NEW = "http://backend.example/api/get_categories";
    public static String MAIN_URL_PHONE_CATEGORY_NEW = "http://backend.example/api/";
    public static String SERVER_PATH_FOR_CASE_CATEGORY = "http://backend.example/api/";
    public static String MAIN_BACKGROUND_IMAGE_URL = "http://backend.example/api/";
    public static String MAIN_STICKER_URL = "http://backend.example/api/";
    public static String SERVER_PATH_ADD_NEW_PHONE_MODEL = "http://backend.example/api/";
    public static String SERVER_PATH_FOR_OTP = "https://www.shop.example/";
    public static String SERVER_PATH_FOR_OTP_VERIFICATION = "https://www.shop.example/";

    public static String MAIN_URL_PRODUCT_CATEGORY = "https://catalog.example/Photo_case/api/get_products?category_id=";

    /**
     * The value begins with a space; onServer trims it, so a rewritten address has none.
     */
    public static String SERVER_PATH_FOR_TRACK_SHIPMENT = " https://shipway.in/api/";

    public static String WEB_ORDER_IMAGE_URL ="https://www.shop.example/order-image/";

    public static String SERVER_PATH = "https://www.shop.example/order-image/";

    public static String CHECKOUT_URL = "https://www.shop.example/checkout/";
    public static String HOME_URL = "https://www.shop.example/";

    // With the system property galnotra.server set (e.g. http://127.0.0.1:8089), every address
    // scheme://host/rest becomes <galnotra.server>/host/rest, so one server stands in for all hosts.
    static {
        String server = System.getProperty("galnotra.server");
        // A missing or empty property leaves every address unchanged.
        if (server != null && server.length() > 0) {
            MAIN_URL_NEW = onServer(server, MAIN_URL_NEW);
            MAIN_URL_PHONE_CATEGORY_NEW = onServer(server, MAIN_URL_PHONE_CATEGORY_NEW);
            SERVER_PATH_FOR_CASE_CATEGORY = onServer(server, SERVER_PATH_FOR_CASE_CATEGORY);
            MAIN_BACKGROUND_IMAGE_URL = onServer(server, MAIN_BACKGROUND_IMAGE_URL);
            MAIN_STICKER_URL = onServer(server, MAIN_STICKER_URL);
            SERVER_PATH_ADD_NEW_PHONE_MODEL = onServer(server, SERVER_PATH_ADD_NEW_PHONE_MODEL);
            SERVER_PATH_FOR_OTP = onServer(server, SERVER_PATH_FOR_OTP);
            SERVER_PATH_FOR_OTP_VERIFICATION = onServer(server, SERVER_PATH_FOR_OTP_VERIFICATION);
            MAIN_URL_PRODUCT_CATEGORY = onServer(server, MAIN_URL_PRODUCT_CATEGORY);
            SERVER_PATH_FOR_TRACK_SHIPMENT = onServer(server, SERVER_PATH_FOR_TRACK_SHIPMENT);
            WEB_ORDER_IMAGE_URL = onServer(server, WEB_ORDER_IMAGE_URL);
            SERVER_PATH = onServer(server, SERVER_PATH);
            CHECKOUT_URL = onServer(server, CHECKOUT_URL);
            HOME_URL = onServer(server, HOME_URL);
        }
    }

    private static String onServer(String server, String url) {
        String address = url.trim();
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + "/" + address.substring(address.indexOf("://") + 3);
    }

}
