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

    public static String SERVER_PATH_FOR_TRACK_SHIPMENT = " https://shipway.in/api/";

    public static String WEB_ORDER_IMAGE_URL ="https://www.shop.example/order-image/";

    public static String SERVER_PATH = "https://www.shop.example/order-image/";

}
