// Stand-in for com.ciyashop.library.apicall.URLS (closed CiyaShop library, not served by any registry):
// the shop's endpoint addresses. PostApi points them at the stand-in server when galnotra.server is set.
package com.ciyashop.library.apicall;

public class URLS {

    public String PRODUCT_URL = "https://www.shop.example/wp-json/app/v1/products";
    public String INFO_PAGES = "https://www.shop.example/wp-json/app/v1/info_pages";
    public String CUSTOMER = "https://www.shop.example/wp-json/app/v1/customer";
    public String LOGOUT = "https://www.shop.example/wp-json/app/v1/logout";
    public String GET_STORES = "https://www.shop.example/wp-json/app/v1/stores";
    public String BLOGS = "https://www.shop.example/wp-json/app/v1/blogs";
    public String DOWNLOADS = "https://www.shop.example/wp-json/app/v1/downloads";
    public String POINTS = "https://www.shop.example/wp-json/app/v1/points";
    public String REWARDS = "https://www.shop.example/wp-json/app/v1/rewards";
}
