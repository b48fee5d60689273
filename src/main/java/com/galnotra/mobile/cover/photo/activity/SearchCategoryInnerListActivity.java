/*
 * Lists the sub-categories of one parent category. onCreate reads the parent's id and name,
 * attaches a ShopCategoryAdapter over categoryList that opens CategoryListActivity, and requests
 * the categories whose parent is that id. When the "getCategories" reply arrives, the list is
 * rebuilt: first an "All <name>" row that carries the parent id, then the children parsed by
 * SearchCategoryListActivity.readCategories.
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
import com.galnotra.mobile.cover.photo.model.SearchLive;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The sub-categories of the category in the extras "id" and "name", after a first row for all of
 * that category's products; a tapped row opens CategoryListActivity.
 */
public class SearchCategoryInnerListActivity extends BaseActivity {

    @BindView(R.id.rvSearchCategory)
    RecyclerView rvSearchCategory;

    /**
     * The adapter holds this same list, so it is only ever changed in place and never replaced.
     */
    private ArrayList<SearchLive> categoryList = new ArrayList<>();
    private int parentId;
    private String parentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category_inner_list);
        ButterKnife.bind(this);
        // A missing id extra gives 0, the same parent value that SearchCategoryListActivity sends
        // for the top level.
        parentId = getIntent().getIntExtra("id", 0);
        parentName = getIntent().getStringExtra("name");
        setToolbarTheme();
        settvTitle(parentName);
        setScreenLayoutDirection();
        showBackButton();
        hideSearchNotification();

        rvSearchCategory.setLayoutManager(new LinearLayoutManager(this));
        rvSearchCategory.setAdapter(new ShopCategoryAdapter(this, categoryList, CategoryListActivity.class));
        getCategories();
    }

    private void getCategories() {
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("parent", parentId);
                new PostApi(this, "getCategories", this, getlanuage()).callPostApi(new URLS().CATEGORIES, jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        if (methodName.equals("getCategories")) {
            dismissProgress();
            // Cleared first so that a repeated reply doesn't stack duplicate rows.
            categoryList.clear();
            // The first row points at the parent itself, so a category with no children, or an
            // unreadable reply, still leaves this one row.
            categoryList.add(new SearchLive(parentId, "All " + parentName));
            categoryList.addAll(SearchCategoryListActivity.readCategories(response));
            rvSearchCategory.getAdapter().notifyDataSetChanged();
        }
    }
}
