/*
 * Shows the customer's downloadable files. onCreate posts {"user_id": id} when online. onResponse
 * reads the reply as a JSON array and hands it to a JsonRowAdapter, which fills three text views
 * per row from the keys product, file and expires and reports taps. A tap hands the row's
 * download_url to whatever app handles ACTION_VIEW. The empty view shows when the array has no
 * rows.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.net.Uri;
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
 * The signed-in customer's (preference "id") downloadable files; a tap opens the file's address.
 */
public class DownloadActivity extends BaseActivity {

    LinearLayout llEmpty;
    RecyclerView rvDownload;
    TextViewBold tvEmptyTitle;
    TextViewLight tvEmptyDesc;
    TextViewRegular tvContinueShopping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.my_downloads));
        hideSearchNotification();
        showBackButton();
        setScreenLayoutDirection();
        // Texts for the empty view are set once here; onResponse only toggles its visibility.
        tvEmptyTitle.setText(R.string.no_downloads);
        tvEmptyDesc.setText(R.string.no_downloads_desc);
        setContinueShopping(tvContinueShopping);
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            new PostApi(this, "downloads", this, getlanuage()).callPostApi(new URLS().DOWNLOADS,
                    "{\"user_id\":" + JSONObject.quote(getPreferences().getString("id", "")) + "}");
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        // Replies for other calls are left to the base class.
        if (!methodName.equals("downloads")) {
            return;
        }
        dismissProgress();
        JSONArray downloads;
        try {
            // String.valueOf turns a null reply into "null", which fails to parse as an array like
            // any other bad reply and falls back to an empty array.
            downloads = new JSONArray(String.valueOf(response));
        } catch (JSONException e) {
            downloads = new JSONArray();
        }
        // The adapter below is still set when empty, so the list shows no rows behind the empty
        // view.
        llEmpty.setVisibility(downloads.length() == 0 ? View.VISIBLE : View.GONE);
        // Keys and view ids pair by index: product goes to tvDownloadProduct, file to
        // tvDownloadFile, expires to tvDownloadExpires.
        rvDownload.setAdapter(new JsonRowAdapter(this, downloads, R.layout.item_download,
                new String[]{"product", "file", "expires"}, new int[]{R.id.tvDownloadProduct, R.id.tvDownloadFile, R.id.tvDownloadExpires},
                new JsonRowAdapter.OnRowClickListener() {
                    @Override
                    public void onRowClick(JSONObject row) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.optString("download_url"))));
                    }
                }));
    }
}
