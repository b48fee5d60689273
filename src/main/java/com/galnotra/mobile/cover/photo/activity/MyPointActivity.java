/*
 * Shows the signed-in customer's reward-point balance and the log of what earned or spent points.
 * onCreate sends a single "points" POST carrying the user id from preferences, but only when a
 * connection is available. The reply comes back in onResponse, which sets the balance text and
 * binds each log entry into an item_point row through JsonRowAdapter. A reply with no log entries,
 * or one that is not valid JSON, shows the empty-state layout instead of the list.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.adapter.JsonRowAdapter;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in customer's (preference "id") points: the balance and what earned or spent them.
 */
public class MyPointActivity extends BaseActivity {

    RecyclerView rvMyPoints;
    TextViewRegular tvMyPoint;
    LinearLayout llMyPoint;
    LinearLayout llEmpty;
    TextViewBold tvEmptyTitle;
    TextViewRegular tvContinueShopping;
    TextViewLight tvEmptyDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.my_points));
        hideSearchNotification();
        showBackButton();
        setScreenLayoutDirection();
        tvEmptyTitle.setText(R.string.no_points);
        tvEmptyDesc.setText(R.string.no_points_desc);
        setContinueShopping(tvContinueShopping);
        // The layout manager is set before any adapter, so the list can draw as soon as onResponse
        // supplies one.
        rvMyPoints.setLayoutManager(new LinearLayoutManager(this));
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            // JSONObject.quote escapes the stored id and wraps it in quotes, so the hand-built
            // body stays valid JSON even if the id holds quote characters.
            new PostApi(this, "points", this, getlanuage()).callPostApi(new URLS().POINTS,
                    "{\"user_id\":" + JSONObject.quote(getPreferences().getString("id", "")) + "}");
        } else {
            // When offline, no request is sent, so onResponse never runs and the views keep their
            // layout defaults.
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        // BaseActivity.onResponse runs first for every reply, and only replies tagged "points" go
        // further here.
        if (!methodName.equals("points")) {
            return;
        }
        dismissProgress();
        JSONObject points;
        try {
            // A reply that fails to parse becomes an empty object, so the screen falls back to the
            // empty state with a balance of 0.
            points = new JSONObject(String.valueOf(response));
        } catch (JSONException e) {
            points = new JSONObject();
        }
        // When there is no "log" key, an empty array stands in, so the visibility checks and the
        // adapter still get a list.
        JSONArray log = points.has("log") ? points.optJSONArray("log") : new JSONArray();
        // Exactly one of the two layouts is visible: the empty state when the log has no entries,
        // the points layout otherwise.
        llEmpty.setVisibility(log.length() == 0 ? View.VISIBLE : View.GONE);
        llMyPoint.setVisibility(log.length() == 0 ? View.GONE : View.VISIBLE);
        // optInt gives 0 when "points" is missing or not numeric, and the balance is followed by
        // the points label.
        tvMyPoint.setText(points.optInt("points") + " " + getString(R.string.points));
        // Keys and view ids pair up by position: description goes to tvPointDescription, date to
        // tvPointDate, and points to tvPoints.
        rvMyPoints.setAdapter(new JsonRowAdapter(this, log, R.layout.item_point,
                new String[]{"description", "date", "points"}, new int[]{R.id.tvPointDescription, R.id.tvPointDate, R.id.tvPoints}, null));
    }
}
