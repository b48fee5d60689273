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
}
