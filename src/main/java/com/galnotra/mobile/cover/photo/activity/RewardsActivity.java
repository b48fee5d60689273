/*
 * Requests the signed-in customer's rewards from the shop with the stored "id" preference, showing
 * a shimmer placeholder while the request runs, and then lists the reply's coupons. onResponse
 * reacts only to the "rewards" call. It hides the shimmer, treats an unreadable reply as an empty
 * list, toggles the empty-state view, and sets a JsonRowAdapter over the coupons' code, amount and
 * expiry.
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
import com.facebook.shimmer.ShimmerFrameLayout;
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
 * The signed-in customer's (preference "id") rewards: the coupons bought with points that can
 * still be used.
 */
public class RewardsActivity extends BaseActivity {

    RecyclerView rvMyRewards;
    LinearLayout llEmpty;
    TextViewBold tvEmptyTitle;
    TextViewLight tvEmptyDesc;
    TextViewRegular tvContinueShopping;
    ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.my_rewards));
        hideSearchNotification();
        showBackButton();
        setScreenLayoutDirection();
        tvEmptyTitle.setText(R.string.no_rewards);
        tvEmptyDesc.setText(R.string.no_rewards_desc);
        setContinueShopping(tvContinueShopping);
        rvMyRewards.setLayoutManager(new LinearLayoutManager(this));
        // When offline, the shimmer is never started and no request is made; only a toast is
        // shown.
        if (Utils.isInternetConnected(this)) {
            mShimmerViewContainer.startShimmer();
            // JSONObject.quote escapes and quotes the id, so an id of 42 gives {"user_id":"42"}
            // and a missing one sends an empty string.
            new PostApi(this, "rewards", this, getlanuage()).callPostApi(new URLS().REWARDS,
                    "{\"user_id\":" + JSONObject.quote(getPreferences().getString("id", "")) + "}");
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        if (!methodName.equals("rewards")) {
            return;
        }
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        JSONArray rewards;
        try {
            // String.valueOf turns a null response into the text "null", which is not an array and
            // so falls into the empty-array branch below.
            rewards = new JSONArray(String.valueOf(response));
        } catch (JSONException e) {
            rewards = new JSONArray();
        }
        // The empty-state view shows exactly when the parsed list has no entries. The adapter is
        // set in both cases, so it replaces any earlier list.
        llEmpty.setVisibility(rewards.length() == 0 ? View.VISIBLE : View.GONE);
        // The three keys line up with the three view ids in the same order.
        rvMyRewards.setAdapter(new JsonRowAdapter(this, rewards, R.layout.item_reward,
                new String[]{"code", "amount", "expires"}, new int[]{R.id.tvRewardCode, R.id.tvRewardAmount, R.id.tvRewardExpires}, null));
    }
}
