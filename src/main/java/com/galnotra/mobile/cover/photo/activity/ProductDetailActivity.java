package com.galnotra.mobile.cover.photo.activity;

import com.galnotra.mobile.cover.photo.utils.BaseActivity;

import java.util.HashMap;

public class ProductDetailActivity extends BaseActivity {

    // The option chosen for each attribute of the product, by the attribute's position.
    public static HashMap<Integer, String> combination = new HashMap<>();
}
