/*
 * Lists every shop product as a grid loaded one page at a time, with the shop's categories in a
 * horizontal row and in the drawer. onCreate wires the views and sends two independent requests,
 * "getCategories" and "getFilterProducts", which onResponse tells apart by name. Paging is driven
 * by page, loading and lastPage. Scrolling near the bottom advances page while no request is out
 * and the last page has not been seen, and pull-to-refresh resets to page 1. A first-page response
 * replaces the product list; later pages append to it.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.SearchLive;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * View all: every shop product, newest first, a page at a time; the next page loads when the page
 * is scrolled to its end. The shop's categories are on top and in the drawer.
 */
public class InfiniteScrollActivity extends BaseActivity {

    @BindView(R.id.drawerListView)
    ListView drawerListView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.ivBack)
    ImageView ivDrawer;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.crMain)
    CoordinatorLayout crMain;
    @BindView(R.id.rvViewAllProductList)
    RecyclerView rvViewAllProductList;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.llTopCategory)
    LinearLayout llTopCategory;
    @BindView(R.id.rvTopCategory)
    RecyclerView rvTopCategory;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.etSearch)
    EditTextRegular etSearch;

    /**
     * Shared with ShopProductAdapter and grown across pages; it is only cleared when page 1
     * arrives.
     */
    private ArrayList<CategoryList> productList = new ArrayList<>();
    /**
     * Filled in step with categoryNames, so index i of both is the same category; the drawer
     * relies on this to map a tapped row back to its category.
     */
    private ArrayList<SearchLive> categoryList = new ArrayList<>();
    private ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * The 1-based number of the page most recently requested.
     */
    private int page = 1;
    /**
     * True while a product request is out. It blocks scroll loads and refreshes until onResponse
     * clears it.
     */
    private boolean loading = false;
    /**
     * Set once a page comes back shorter than PER_PAGE, which stops any further scroll loads.
     */
    private boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infinite_scroll);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.all_products));
        setScreenLayoutDirection();
        hideSearchNotification();
        ivNotification.setVisibility(View.GONE);

        ivDrawer.setVisibility(View.VISIBLE);
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
        // The ArrayAdapter keeps a reference to categoryNames, so refilling that list and
        // notifying updates the drawer.
        drawerListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryNames));
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawer_layout.closeDrawer(GravityCompat.START);
                Intent intent = new Intent(InfiniteScrollActivity.this, SearchCategoryInnerListActivity.class);
                intent.putExtra("id", categoryList.get(position).id);
                intent.putExtra("name", categoryList.get(position).name);
                startActivity(intent);
            }
        });

        rvTopCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTopCategory.setAdapter(new ShopCategoryAdapter(this, categoryList, SearchCategoryInnerListActivity.class));

        rvViewAllProductList.setLayoutManager(new GridLayoutManager(this, 2));
        rvViewAllProductList.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(4), true));
        // With nested scrolling off, the grid scrolls inside svHome. That is why the end of the
        // list is detected on the scroll view rather than on the RecyclerView.
        rvViewAllProductList.setNestedScrollingEnabled(false);
        rvViewAllProductList.setAdapter(new ShopProductAdapter(this, productList, R.layout.item_shop_product_grid));

        svHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View content = v.getChildAt(0);
                // Loads only while scrolling down and once the bottom of the viewport is within
                // 100dp of the content's end. For example, with content 3000px tall, a 1500px
                // viewport and 100dp equal to 300px, a load starts once scrollY reaches 1200.
                if (scrollY > oldScrollY && scrollY + v.getHeight() >= content.getHeight() - dpToPx(100)
                        && !loading && !lastPage) {
                    page++;
                    getProducts();
                }
            }
        });
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a load is dropped, so pages from two runs are not mixed.
                if (loading) {
                    swipeContainer.setRefreshing(false);
                    return;
                }
                page = 1;
                lastPage = false;
                getProducts();
            }
        });

        // The shimmer placeholder stays up until the first product response arrives.
        mShimmerViewContainer.startShimmer();
        getCategories();
        getProducts();
    }

    private void getCategories() {
        if (Utils.isInternetConnected(this)) {
            // Asks for the categories with parent 0. When offline this is skipped with no retry,
            // so the row and drawer stay empty.
            new PostApi(this, "getCategories", this, getlanuage()).callPostApi(new URLS().CATEGORIES, "{\"parent\":0}");
        }
    }

    private void getProducts() {
        if (!Utils.isInternetConnected(this)) {
            // Undoes the increment made by the scroll listener, so the next scroll asks for the
            // same page again. For example, page 3 requested offline falls back to 2. loading is
            // never set on this path.
            if (page > 1) {
                page--;
            }
            swipeContainer.setRefreshing(false);
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            return;
        }
        loading = true;
        // The footer spinner is shown only for later pages; page 1 is covered by the shimmer or
        // the refresh spinner.
        if (page > 1) {
            llProgress.setVisibility(View.VISIBLE);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("per_page", CategoryListActivity.PER_PAGE);
            jsonObject.put("order_by", "date");
            jsonObject.put("order", "desc");
            new PostApi(this, "getFilterProducts", this, getlanuage()).callPostApi(new URLS().FILTER_PRODUCTS, jsonObject.toString());
        } catch (Exception e) {
            // Clears the lock so a later scroll can try again.
            loading = false;
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        // Rebuilds both category lists from the same parsed result, keeping their indexes aligned.
        if (methodName.equals("getCategories")) {
            categoryList.clear();
            categoryList.addAll(SearchCategoryListActivity.readCategories(response));
            categoryNames.clear();
            for (SearchLive category : categoryList) {
                categoryNames.add(category.name);
            }
            ((ArrayAdapter<?>) drawerListView.getAdapter()).notifyDataSetChanged();
            rvTopCategory.getAdapter().notifyDataSetChanged();
            llTopCategory.setVisibility(categoryList.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (methodName.equals("getFilterProducts")) {
            // Any product response releases the lock and hides every loading indicator.
            loading = false;
            swipeContainer.setRefreshing(false);
            llProgress.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            List<CategoryList> products = SearchFromHomeActivity.readProducts(response);
            // A page shorter than PER_PAGE ends paging. If the last page is exactly full, one more
            // request is sent, and it ends paging when it returns empty.
            lastPage = products.size() < CategoryListActivity.PER_PAGE;
            // Page 1 comes from the first load or a refresh, so it replaces the list; every later
            // page is appended.
            if (page == 1) {
                productList.clear();
            }
            productList.addAll(products);
            rvViewAllProductList.getAdapter().notifyDataSetChanged();
        }
    }

    @OnClick(R.id.etSearch)
    public void etSearchClick() {
        startActivity(new Intent(this, SearchFromHomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it leaves the screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
