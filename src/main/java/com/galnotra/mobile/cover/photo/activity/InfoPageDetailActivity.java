/*
 * Shows one shop info page, with the toolbar title taken from the "title" extra and the body text
 * rendered from the HTML in the "content" extra.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.text.Html;

import butterknife.ButterKnife;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;

/**
 * One info page of the shop: extras "title" and "content" (HTML).
 */
public class InfoPageDetailActivity extends BaseActivity {

    TextViewLight tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page_detail);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getIntent().getStringExtra("title"));
        hideSearchNotification();
        showBackButton();
        setScreenLayoutDirection();
        // String.valueOf turns a missing "content" extra into the text "null" before Html.fromHtml
        // parses it.
        tvDescription.setText(Html.fromHtml(String.valueOf(getIntent().getStringExtra("content"))));
    }
}
