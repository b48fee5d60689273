/*
 * Lists the shop's top-level categories as the category tab of the bottom bar. onCreate asks for
 * categories with parent 0, and onResponse refills the shared categoryList from the
 * "getCategories" reply. Each row opens SearchCategoryInnerListActivity. readCategories is the
 * parser that this screen shares with SearchCategoryInnerListActivity.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.SearchLive;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shop's top categories (the bottom bar's category tab); a tapped one opens
 * SearchCategoryInnerListActivity with its sub-categories.
 */
public class SearchCategoryListActivity extends BaseActivity {

    @BindView(R.id.rvSearchCategory)
    RecyclerView rvSearchCategory;
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    private ArrayList<SearchLive> categoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category_list);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.categories));
        setScreenLayoutDirection();
        showBackButton();
        hideSearchNotification();
        setBottomBar("category", svHome);

        rvSearchCategory.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView svHome, so its own nested scrolling is turned
        // off and the outer view scrolls the whole page.
        rvSearchCategory.setNestedScrollingEnabled(false);
        rvSearchCategory.setAdapter(new ShopCategoryAdapter(this, categoryList, SearchCategoryInnerListActivity.class));
        getCategories();
    }

    private void getCategories() {
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            // Parent 0 selects the top level. The body is a fixed string, so no JSONObject or try
            // block is needed.
            new PostApi(this, "getCategories", this, getlanuage()).callPostApi(new URLS().CATEGORIES, "{\"parent\":0}");
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        if (methodName.equals("getCategories")) {
            dismissProgress();
            // Cleared before refilling, so each reply replaces the rows instead of appending to
            // them.
            categoryList.clear();
            categoryList.addAll(readCategories(response));
            rvSearchCategory.getAdapter().notifyDataSetChanged();
        }
    }

    /** The id and name of each category in a categories reply; none for an unreadable reply. */
    static ArrayList<SearchLive> readCategories(String response) {
        ArrayList<SearchLive> list = new ArrayList<>();
        // Parsing stops at the first bad entry and keeps what was read before it. For
        // [{"id":5,"name":"Cases"},{"name":"Glass"}], the second entry has no id, getInt throws,
        // and the list holds only id 5.
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject category = jsonArray.getJSONObject(i);
                list.add(new SearchLive(category.getInt("id"), category.getString("name")));
            }
        } catch (Exception ignored) {
        }
        // An unreadable or null reply yields an empty list rather than null, so callers can pass
        // the result straight to addAll.
        return list;
    }
}
