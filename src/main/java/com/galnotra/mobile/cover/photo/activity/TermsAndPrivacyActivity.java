/*
 * Displays the shop's terms page from the cached info-page JSON in Constant.INFO_PAGE_DATA. When
 * that cache is empty, onCreate requests the info pages first, and showTerms runs once the
 * "info_pages" reply arrives; otherwise it runs straight away.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.text.Html;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's terms: the info page whose slug names them, from Constant.INFO_PAGE_DATA (asked for
 * when no screen has fetched the info pages yet).
 */
public class TermsAndPrivacyActivity extends BaseActivity {

    TextViewLight tvContentDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_privacy);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.terms_and_privacy));
        hideSearchNotification();
        showBackButton();
        setScreenLayoutDirection();
        // An empty string marks the info pages as not yet loaded; the request goes out with an
        // empty body.
        if (Constant.INFO_PAGE_DATA.equals("")) {
            new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
        } else {
            showTerms();
        }
    }

    @Override
    public void onResponse(String response, String apiName) {
        super.onResponse(response, apiName);
        // showTerms reads Constant.INFO_PAGE_DATA, not the response argument, so the terms come
        // from whatever that field holds when the reply is handled.
        if (apiName.equals("info_pages")) {
            showTerms();
        }
    }

    /**
     * Picks the first page whose slug contains "terms": for slugs "privacy-policy" and
     * "terms-of-use" the second is used, and its title replaces the toolbar title.
     */
    private void showTerms() {
        try {
            JSONArray pages = new JSONArray(Constant.INFO_PAGE_DATA);
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                // getString throws when slug, title or content is missing. That skips straight to
                // the no-data text rather than trying later pages.
                if (page.getString("slug").contains("terms")) {
                    settvTitle(page.getString("title"));
                    tvContentDesc.setText(Html.fromHtml(page.getString("content")));
                    return;
                }
            }
        } catch (JSONException e) {
            // Not a list of pages (an error reply).
        }
        // Reached when no page matches or the JSON could not be read; the return above skips it on
        // success.
        tvContentDesc.setText(R.string.no_data_found);
    }
}
