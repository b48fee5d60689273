// Stand-in for com.ciyashop.library.apicall.interfaces.OnResponseListner (closed CiyaShop library, not served by any registry).
package com.ciyashop.library.apicall.interfaces;

public interface OnResponseListner {

    void onResponse(String response, String methodName);
}
