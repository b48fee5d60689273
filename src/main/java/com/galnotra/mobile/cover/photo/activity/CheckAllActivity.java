/*
 * Lists product reviews fetched once in onCreate. The request holds "seller_id" when that extra is
 * present, otherwise "product_id", as a string. onResponse reads the reply as a JSON array of
 * review objects and hands them to a ReviewAdapter, even when none were read.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Every review of a product (int extra "product_id") or of a seller's products ("seller_id").
 */
public class CheckAllActivity extends BaseActivity {

    @BindView(R.id.rvAllReview) RecyclerView rvAllReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_all);
        ButterKnife.bind(this);
        setToolbarTheme();
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
        settvTitle(getString(R.string.ratings_and_reviews));
        rvAllReview.setLayoutManager(new LinearLayoutManager(this));

        // Offline returns before any request and before an adapter is set, so the list stays
        // blank.
        if (!Utils.isInternetConnected(this)) {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // When both extras are given, seller_id wins.
            if (getIntent().hasExtra("seller_id")) {
                // The int extra is sent as a string, e.g. 42 as "42".
                object.put("seller_id", String.valueOf(getIntent().getIntExtra("seller_id", 0)));
            } else {
                object.put("product_id", String.valueOf(getIntent().getIntExtra("product_id", 0)));
            }
            showProgress("");
            new PostApi(this, "getReviews", this, getlanuage()).callPostApi(new URLS().PRODUCT_REVIEW, object.toString());
        } catch (Exception e) {
            // Closes the progress when building the request fails, since no reply will come.
            dismissProgress();
        }
    }

    @Override
    public void onResponse(String response, String apiName) {
        super.onResponse(response, apiName);
        if (apiName.equals("getReviews")) {
            dismissProgress();
            List<JSONObject> reviews = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(response);
                // A bad element ends the loop but keeps earlier reviews; e.g. if element 3 isn't
                // an object, reviews 0 to 2 still show.
                for (int i = 0; i < array.length(); i++) {
                    reviews.add(array.getJSONObject(i));
                }
            } catch (Exception ignored) {
            }
            // The toast appears on an empty result, but the adapter is still set, so the list is
            // emptied.
            if (reviews.isEmpty()) {
                Toast.makeText(this, R.string.no_data_found, Toast.LENGTH_SHORT).show();
            }
            rvAllReview.setAdapter(new ReviewAdapter(this, reviews));
        }
    }
}
