/*
 * Renders one blog post from the JSON text in the "blog" extra, with no network call of its own.
 * The parsed object is kept in a field because the share action reads the title and link from it
 * again later.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.pulltozoom.PullToZoomScrollViewEx;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One blog post (extra "blog", the post's JSON): its picture, which grows when the page is pulled
 * down, title, category, date and text; share sends its title and link.
 */
public class BlogDescriptionActivity extends BaseActivity {

    TextViewRegular tvBlogDate;
    ImageView ivBlog;
    TextViewRegular tvCategory;
    TextViewLight tvBlogContent;
    PullToZoomScrollViewEx scrollView;
    TextViewLight tvBlogTitle;

    private JSONObject blog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_description);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.blog));
        hideSearchNotification();
        showBackButton();
        setScreenLayoutDirection();
        try {
            // If the extra cannot be parsed, the screen closes; the return skips the setText calls
            // below that would need the object.
            blog = new JSONObject(getIntent().getStringExtra("blog"));
        } catch (JSONException e) {
            finish();
            return;
        }
        // optString gives "" for a missing key, so a post without some field shows that view empty
        // instead of failing.
        tvBlogTitle.setText(blog.optString("title"));
        tvCategory.setText(blog.optString("category"));
        tvBlogDate.setText(Constant.setDate(blog.optString("date")));
        // The content is HTML, rendered as styled text rather than shown as raw tags.
        tvBlogContent.setText(Html.fromHtml(blog.optString("content")));
        GlideApp.with(this).load(blog.optString("image")).into(ivBlog);
    }

    public void ivShareClick() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, blog.optString("title"));
        // The shared text puts the title on the first line and the post link on the second.
        share.putExtra(Intent.EXTRA_TEXT, blog.optString("title") + "\n" + blog.optString("link"));
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }
}
