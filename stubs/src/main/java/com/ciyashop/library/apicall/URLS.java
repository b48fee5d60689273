// Stand-in for com.ciyashop.library.apicall.URLS (closed CiyaShop library, not served by any registry):
// the shop's endpoint addresses. PostApi points them at the stand-in server when galnotra.server is set.
package com.ciyashop.library.apicall;

public class URLS {

    public String PRODUCT_URL = "https://www.shop.example/wp-json/app/v1/products";
    public String INFO_PAGES = "https://www.shop.example/wp-json/app/v1/info_pages";
    public String CUSTOMER = "https://www.shop.example/wp-json/app/v1/customer";
    public String LOGOUT = "https://www.shop.example/wp-json/app/v1/logout";
    public String GET_STORES = "https://www.shop.example/wp-json/app/v1/stores";
    public String LOGIN = "https://www.shop.example/wp-json/app/v1/login";
    public String SIGNUP = "https://www.shop.example/wp-json/app/v1/signup";
    public String FORGOT_PASSWORD = "https://www.shop.example/wp-json/app/v1/forgot_password";
    public String UPDATE_CUSTOMER = "https://www.shop.example/wp-json/app/v1/update_customer";
    public String CHANGE_PASSWORD = "https://www.shop.example/wp-json/app/v1/change_password";
    public String DEACTIVATE_ACCOUNT = "https://www.shop.example/wp-json/app/v1/deactivate_account";
    public String MY_ORDERS = "https://www.shop.example/wp-json/app/v1/my_orders";
    public String CANCEL_ORDER = "https://www.shop.example/wp-json/app/v1/cancel_order";
    public String BLOGS = "https://www.shop.example/wp-json/app/v1/blogs";
    public String DOWNLOADS = "https://www.shop.example/wp-json/app/v1/downloads";
    public String POINTS = "https://www.shop.example/wp-json/app/v1/points";
    public String REWARDS = "https://www.shop.example/wp-json/app/v1/rewards";
    public String CATEGORIES = "https://www.shop.example/wp-json/app/v1/categories";
    public String FILTER_PRODUCTS = "https://www.shop.example/wp-json/app/v1/filter_products";
    public String ATTRIBUTES = "https://www.shop.example/wp-json/app/v1/attributes";
    public String SEARCH = "https://www.shop.example/wp-json/app/v1/search";
    public String PRODUCT_VARIATION = "https://www.shop.example/wp-json/app/v1/product_variations";
    public String PRODUCT_REVIEW = "https://www.shop.example/wp-json/app/v1/product_reviews";
    public String CREATE_REVIEW = "https://www.shop.example/wp-json/app/v1/create_review";
    public String SELLER_INFO = "https://www.shop.example/wp-json/app/v1/seller_info";
    public String CHECK_PINCODE = "https://www.shop.example/wp-json/app/v1/check_pincode";
}
