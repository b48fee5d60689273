/*
 * Runs a product search from the home screen: pressing the keyboard's search action sends the
 * trimmed text to the shop, and the reply is parsed into productList, which the list's adapter
 * shares. onCreate wires the views before any search can start. search() posts the request tagged
 * "search", and onResponse refills the shared list and switches between the result list and the
 * empty state.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search from home's search field: the typed words go to the shop, which replies the products
 * whose names hold them; nothing found shows the empty state.
 */
public class SearchFromHomeActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    EditTextRegular etSearch;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyTitle)
    TextViewBold tvEmptyTitle;
    @BindView(R.id.tvContinueShopping)
    TextViewRegular tvContinueShopping;
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    /**
     * The same list object is handed to the adapter in onCreate, so onResponse must refill it in
     * place with clear and addAll; assigning a new list would leave the adapter showing the old
     * one.
     */
    private ArrayList<CategoryList> productList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_from_home);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.search));
        setScreenLayoutDirection();
        showBackButton();
        hideSearchNotification();
        setBottomBar("home", svHome);

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView svHome, so turning off its own nested
        // scrolling lets it scroll with the page.
        rvSearch.setNestedScrollingEnabled(false);
        rvSearch.setAdapter(new ShopProductAdapter(this, productList, R.layout.item_shop_product_list));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. Returning true consumes it,
                // while false leaves other actions such as next or done to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        tvContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchFromHomeActivity.this, HomeActivity.class);
                // CLEAR_TOP closes the screens above an existing HomeActivity in the task, this
                // one included, instead of stacking another home screen on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts {"search": words} to URLS.SEARCH, and the reply comes back through onResponse under
     * the same "search" tag. The caller trims first, so "  " arrives as "" and no request or
     * progress is shown.
     */
    private void search(String words) {
        if (words.isEmpty()) {
            return;
        }
        // Offline, only a toast appears and the current results stay on screen.
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("search", words);
                new PostApi(this, "search", this, getlanuage()).callPostApi(new URLS().SEARCH, jsonObject.toString());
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
        // Other tags go only to the base class; this branch handles the reply to search().
        if (methodName.equals("search")) {
            dismissProgress();
            // An unreadable reply parses to an empty list, so it ends in the empty state rather
            // than keeping the old results.
            productList.clear();
            productList.addAll(readProducts(response));
            rvSearch.getAdapter().notifyDataSetChanged();
            if (productList.isEmpty()) {
                // The title is the no_product_found string formatted with the field's current
                // text, e.g. "shoes" after a search for that word. The field is read again here,
                // so text edited after the request is what shows.
                tvEmptyTitle.setText(getString(R.string.no_product_found, etSearch.getText().toString().trim()));
                llEmpty.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The products of a products reply; none for an unreadable reply. */
    static List<CategoryList> readProducts(String response) {
        try {
            // Gson parses the reply as a JSON array of CategoryList; malformed JSON, or a reply
            // that is an object rather than an array, throws and lands in the catch below.
            List<CategoryList> list = new Gson().fromJson(response, new TypeToken<List<CategoryList>>() {}.getType());
            // Gson gives null for an empty reply or the literal null, and both become an empty
            // list, so callers never get null.
            return list == null ? new ArrayList<CategoryList>() : list;
        } catch (Exception e) {
            // Any parsing failure counts as no products, which onResponse shows as the empty
            // state.
            return new ArrayList<>();
        }
    }
}
