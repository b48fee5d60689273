/*
 * Shows the wishlist. Each resume reads the stored JSON strings from DatabaseHelper, turns each
 * into a CategoryList with Gson and refills the one list the ShopProductAdapter was given in
 * onCreate. It then switches between that list and an empty-state panel. The adapter must exist
 * before onResume, since showWishList calls notifyDataSetChanged on it.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.google.gson.Gson;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

/**
 * The products kept in the wishlist from product detail (DatabaseHelper), read again each time the
 * screen shows; the empty state leads back to shopping.
 */
public class WishListActivity extends BaseActivity {

    @BindView(R.id.rvWishList)
    RecyclerView rvWishList;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyTitle)
    TextViewBold tvEmptyTitle;
    @BindView(R.id.tvEmptyDesc)
    TextViewLight tvEmptyDesc;
    @BindView(R.id.tvContinueShopping)
    TextViewRegular tvContinueShopping;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.svWishList)
    NestedScrollView svWishList;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place, never
     * replaced; a new list would leave the adapter showing the old one.
     */
    private ArrayList<CategoryList> wishList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.wishlist));
        setScreenLayoutDirection();
        showBackButton();
        hideSearchNotification();
        setBottomBar("wishlist", svWishList);

        rvWishList.setLayoutManager(new LinearLayoutManager(this));
        rvWishList.setNestedScrollingEnabled(false);
        rvWishList.setAdapter(new ShopProductAdapter(this, wishList, R.layout.item_shop_product_list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, shows items added or removed on another
        // screen when the user comes back.
        showWishList();
    }

    private void showWishList() {
        // Clearing first keeps entries from doubling, since this runs on each resume.
        wishList.clear();
        Gson gson = new Gson();
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        for (String product : databaseHelper.getWishList()) {
            // Each stored row is one product serialised as JSON and becomes one list item.
            wishList.add(gson.fromJson(product, CategoryList.class));
        }
        // The helper is opened for this read only and closed once the rows are copied out.
        databaseHelper.close();
        rvWishList.getAdapter().notifyDataSetChanged();
        // Visibility is set in both branches, because the list can go from empty to non-empty, or
        // back, between two resumes.
        if (wishList.isEmpty()) {
            tvEmptyTitle.setText(R.string.wishlist_empty_title);
            tvEmptyDesc.setText(R.string.wishlist_empty_desc);
            llEmpty.setVisibility(View.VISIBLE);
            rvWishList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvWishList.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvContinueShopping)
    public void tvContinueShoppingClick() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP finishes the activities above an existing HomeActivity in the task, this one
        // included, so the back stack does not keep growing.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
