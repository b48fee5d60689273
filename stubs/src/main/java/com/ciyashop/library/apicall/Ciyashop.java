// Stand-in for com.ciyashop.library.apicall.Ciyashop (closed CiyaShop library, not served by any registry):
// a quantity kept by the library that, when present, replaces a cart row's own quantity at checkout.
package com.ciyashop.library.apicall;

import android.content.Context;
import android.content.SharedPreferences;

public class Ciyashop {

    private final SharedPreferences preferences;

    public Ciyashop(Context context) {
        preferences = context.getSharedPreferences("ciyashop", Context.MODE_PRIVATE);
    }

    public boolean getPreferences() {
        return preferences.contains("quantity");
    }

    public int getQuantity() {
        return preferences.getInt("quantity", 1);
    }
}
