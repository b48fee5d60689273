/*
 * Shows shop products a page at a time, with one product list behind two RecyclerViews so list and
 * grid mode stay in step. reload() resets paging and clears the list. getProducts() merges the
 * saved filter JSON with category, page and sort keys and posts it. onResponse() appends the page,
 * decides whether more pages exist and switches between the list and the empty view. The fields
 * page, loading, lastPage and staleResponses are shared between the scroll listener, reload() and
 * onResponse(). A sort change on the bottom sheet's Done, or a filter result from FilterActivity,
 * calls reload() so that paging restarts at page 1.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of the shop category in the extras "id" (0: all products) and "name", as a list or
 * a grid, a page at a time as the list scrolls, in the order chosen on the sort sheet and narrowed
 * by FilterActivity's choices.
 */
public class CategoryListActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult, so only FilterActivity's result can replace the
     * filter and reload.
     */
    static final int REQUEST_FILTER = 101;
    /**
     * Sent as per_page; a reply shorter than this marks the last page, e.g. 7 products means no
     * further requests.
     */
    static final int PER_PAGE = 10;

    @BindView(R.id.rvCategoryList)
    RecyclerView rvCategoryList;
    @BindView(R.id.rvCategoryGrid)
    RecyclerView rvCategoryGrid;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyTitle)
    TextViewBold tvEmptyTitle;
    @BindView(R.id.tvEmptyDesc)
    TextViewLight tvEmptyDesc;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.tvContinueShopping)
    TextViewRegular tvContinueShopping;
    @BindView(R.id.rvSort)
    RecyclerView rvSort;
    @BindView(R.id.ivListOrGrid)
    ImageView ivListOrGrid;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottom_sheet;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    /** The sort sheet's choices, with what each sends as order_by and order. */
    private static final String[] SORT_ORDER_BY = {"date", "rating", "price", "price"};
    /**
     * Indexed by sortPosition in step with SORT_ORDER_BY and with the rows of
     * R.array.sort_options; for example, position 2 sends price/asc and position 3 sends
     * price/desc.
     */
    private static final String[] SORT_ORDER = {"desc", "desc", "asc", "desc"};

    /**
     * Shared by both adapters, so every change must notify both of them.
     */
    private ArrayList<CategoryList> productList = new ArrayList<>();
    private int categoryId;
    /**
     * 1-based page number, sent as "page".
     */
    private int page = 1;
    /**
     * True while a product request is out; it keeps the scroll listener from sending a second
     * request at the same time.
     */
    private boolean loading = false;
    /**
     * Set once a short page arrives; it stops paging until reload() clears it.
     */
    private boolean lastPage = false;
    private boolean isGrid = false;
    /**
     * The sort choice last applied to requests.
     */
    private int sortPosition = 0;
    /**
     * The choice ticked on the open sheet; it becomes sortPosition only on Done.
     */
    private int checkedSortPosition = 0;
    /** FilterActivity's choices as JSON (min_price, max_price, colour, attribute); empty for none. */
    private String filter = "";
    /** Responses still due from requests of an order or filter since replaced. */
    private int staleResponses = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);
        // Missing extra gives 0.
        categoryId = getIntent().getIntExtra("id", 0);
        setToolbarTheme();
        settvTitle(getIntent().getStringExtra("name"));
        setScreenLayoutDirection();
        showBackButton();
        hideSearchNotification();

        rvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        rvCategoryList.setAdapter(new ShopProductAdapter(this, productList, R.layout.item_shop_product_list));
        rvCategoryGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing of 4dp for the two-column grid, including the outer edges.
        rvCategoryGrid.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(4), true));
        rvCategoryGrid.setAdapter(new ShopProductAdapter(this, productList, R.layout.item_shop_product_grid));
        // One listener serves both views, so whichever view is visible drives paging.
        RecyclerView.OnScrollListener nextPage = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll that has reached the bottom
                // (canScrollVertically(1) is false), with no request out and more pages left.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !lastPage) {
                    // The page is raised before the request; getProducts() lowers it again when
                    // offline, so the same page is retried.
                    page++;
                    getProducts();
                }
            }
        };
        rvCategoryList.addOnScrollListener(nextPage);
        rvCategoryGrid.addOnScrollListener(nextPage);
        // isGrid starts false, so the list shows first.
        showListOrGrid();

        rvSort.setLayoutManager(new LinearLayoutManager(this));
        rvSort.setAdapter(new SortAdapter());
        tvContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryListActivity.this, HomeActivity.class);
                // CLEAR_TOP returns to an existing HomeActivity and drops the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        reload();
    }

    /** Loads the first page again, for a new sort or filter. */
    private void reload() {
        page = 1;
        lastPage = false;
        // A request still out would append products of the old order or filter; counting it lets
        // onResponse discard that many replies before it handles one.
        if (loading) {
            staleResponses++;
            // Cleared so that later scrolls aren't blocked while the stale reply is pending.
            loading = false;
        }
        productList.clear();
        // Both views are notified after the clear so that neither shows removed rows.
        rvCategoryList.getAdapter().notifyDataSetChanged();
        rvCategoryGrid.getAdapter().notifyDataSetChanged();
        // The shimmer placeholder covers the first page until onResponse hides it.
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
        getProducts();
    }

    private void getProducts() {
        if (!Utils.isInternetConnected(this)) {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            // Offline on page 1 leaves page at 1; on later pages it undoes the scroll listener's
            // increment.
            if (page > 1) {
                page--;
            }
            return;
        }
        loading = true;
        // Only later pages show the bottom progress; page 1 uses the shimmer.
        if (page > 1) {
            llProgress.setVisibility(View.VISIBLE);
        }
        try {
            // The filter JSON is the base object; the keys put after it overwrite any keys of the
            // same name it holds.
            JSONObject jsonObject = filter.isEmpty() ? new JSONObject() : new JSONObject(filter);
            jsonObject.put("category", categoryId);
            jsonObject.put("page", page);
            jsonObject.put("per_page", PER_PAGE);
            jsonObject.put("order_by", SORT_ORDER_BY[sortPosition]);
            jsonObject.put("order", SORT_ORDER[sortPosition]);
            // The reply returns to onResponse tagged "getFilterProducts".
            new PostApi(this, "getFilterProducts", this, getlanuage()).callPostApi(new URLS().FILTER_PRODUCTS, jsonObject.toString());
        } catch (Exception e) {
            // Cleared so the scroll listener isn't left blocked.
            loading = false;
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        if (methodName.equals("getFilterProducts")) {
            // Drops a reply that belongs to a request made before reload().
            if (staleResponses > 0) {
                staleResponses--;
                return;
            }
            loading = false;
            llProgress.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Parsing is left to SearchFromHomeActivity.readProducts.
            List<CategoryList> products = SearchFromHomeActivity.readProducts(response);
            // With PER_PAGE 10, a full page of 10 leaves paging open; if the shop has exactly 10,
            // the next request returns 0 and then sets lastPage.
            lastPage = products.size() < PER_PAGE;
            productList.addAll(products);
            rvCategoryList.getAdapter().notifyDataSetChanged();
            rvCategoryGrid.getAdapter().notifyDataSetChanged();
            // Tests the whole list and not the page, so the empty view appears only when nothing
            // has loaded at all.
            if (productList.isEmpty()) {
                tvEmptyTitle.setText(R.string.no_product_found_title);
                tvEmptyDesc.setText(R.string.no_product_found_desc);
                llEmpty.setVisibility(View.VISIBLE);
                llCategory.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
                llCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showListOrGrid() {
        rvCategoryGrid.setVisibility(isGrid ? View.VISIBLE : View.GONE);
        rvCategoryList.setVisibility(isGrid ? View.GONE : View.VISIBLE);
        // The icon offers the other mode: the list icon while the grid shows.
        ivListOrGrid.setImageResource(isGrid ? R.drawable.ic_view_list : R.drawable.ic_view_grid);
    }

    @OnClick(R.id.ivListOrGrid)
    public void ivListOrGridClick() {
        isGrid = !isGrid;
        showListOrGrid();
    }

    @OnClick(R.id.tvSort)
    public void tvSortClick() {
        // The sheet opens on the applied choice, so a pick made before a cancel is discarded.
        checkedSortPosition = sortPosition;
        rvSort.getAdapter().notifyDataSetChanged();
        bottom_sheet.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvDone)
    public void tvDoneClick() {
        bottom_sheet.setVisibility(View.GONE);
        // Done with the same choice closes the sheet without reloading.
        if (checkedSortPosition != sortPosition) {
            sortPosition = checkedSortPosition;
            reload();
        }
    }

    @OnClick(R.id.tvCancel)
    public void tvCancelClick() {
        bottom_sheet.setVisibility(View.GONE);
    }

    @OnClick(R.id.llFilter)
    public void llFilterClick() {
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra("id", categoryId);
        // The current filter goes out so FilterActivity opens showing it.
        intent.putExtra("filter", filter);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current filter and list.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            filter = data.getStringExtra("filter");
            // A missing extra becomes "", which getProducts() treats as no filter.
            if (filter == null) {
                filter = "";
            }
            reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the open sort sheet first and leaves the activity on the next press.
        if (bottom_sheet.getVisibility() == View.VISIBLE) {
            bottom_sheet.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /** The sort choices; a tapped one is checked, and applied on Done. */
    private class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Built-in single-choice row, so the itemView itself is the CheckedTextView cast in
            // bind.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CheckedTextView text = (CheckedTextView) holder.itemView;
            // Labels come from the resource array by position; it needs at least SORT_ORDER.length
            // entries.
            text.setText(getResources().getStringArray(R.array.sort_options)[position]);
            text.setChecked(position == checkedSortPosition);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the pending choice moves; a full redraw clears the previous tick.
                    checkedSortPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows SORT_ORDER, so both sort arrays and the label array must stay the
            // same length.
            return SORT_ORDER.length;
        }
    }
}
