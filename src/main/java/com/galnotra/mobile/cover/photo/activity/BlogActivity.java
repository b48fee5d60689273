/*
 * Loads the blog list with one PostApi call tagged "getblog" and shows a spinner until onResponse.
 * The reply's JSON array is handed straight to a JsonRowAdapter, which binds the chosen keys of
 * each row to the row's views. A tap passes the tapped row's JSON on as text, which
 * BlogDescriptionActivity parses again.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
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
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's blog posts (picture, title, date); a tap opens the post in BlogDescriptionActivity.
 */
public class BlogActivity extends BaseActivity {

    RecyclerView rvBlog;
    ProgressWheel progress_wheel;
    LinearLayout llProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.blog));
        hideSearchNotification();
        showBackButton();
        setScreenLayoutDirection();
        rvBlog.setLayoutManager(new LinearLayoutManager(this));
        getBlogs();
    }

    private void getBlogs() {
        // Offline, no request is made and the spinner stays hidden, leaving the list empty.
        if (Utils.isInternetConnected(this)) {
            llProgress.setVisibility(View.VISIBLE);
            progress_wheel.spin();
            new PostApi(this, "getblog", this, getlanuage()).callPostApi(new URLS().BLOGS, "");
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        // The base class sees every reply first. This screen then reacts only to its own "getblog"
        // tag.
        super.onResponse(response, methodName);
        if (!methodName.equals("getblog")) {
            return;
        }
        progress_wheel.stopSpinning();
        llProgress.setVisibility(View.GONE);
        try {
            // String.valueOf turns a null reply into "null", which is not a JSON array, so it ends
            // in the no-data toast instead of a crash.
            JSONArray posts = new JSONArray(String.valueOf(response));
            // Keys and view ids pair up by position: "image" with ivBlog, "title" with
            // tvBlogTitle, "date" with tvBlogDate.
            rvBlog.setAdapter(new JsonRowAdapter(this, posts, R.layout.item_blog,
                    new String[]{"image", "title", "date"}, new int[]{R.id.ivBlog, R.id.tvBlogTitle, R.id.tvBlogDate},
                    new JsonRowAdapter.OnRowClickListener() {
                        @Override
                        public void onRowClick(JSONObject row) {
                            // The row is sent as a JSON string because BlogDescriptionActivity
                            // reads the post entirely from this extra.
                            startActivity(new Intent(BlogActivity.this, BlogDescriptionActivity.class).putExtra("blog", row.toString()));
                        }
                    }));
        } catch (JSONException e) {
            Toast.makeText(this, R.string.no_data_found, Toast.LENGTH_LONG).show();
        }
    }
}
