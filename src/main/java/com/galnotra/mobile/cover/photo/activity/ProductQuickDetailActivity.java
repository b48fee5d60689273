/*
 * Shows a product's title, name, image and HTML description, each read once from the launching
 * intent in onCreate. The image is fetched with Glide only when a URL is given. A non-empty
 * description is shown twice: as styled text in the HtmlTextView and as a page in the WebView.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewMedium;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A product's quick overview or full description (extras "title", "name", "image",
 * "description"): the text, and the same HTML as a page.
 */
public class ProductQuickDetailActivity extends BaseActivity {

    @BindView(R.id.tvSubTitle) TextViewMedium tvSubTitle;
    @BindView(R.id.ivProduct) ImageView ivProduct;
    @BindView(R.id.tvProductName) TextViewBold tvProductName;
    @BindView(R.id.tvDescription) HtmlTextView tvDescription;
    @BindView(R.id.wvDetail) WebView wvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_quick_detail);
        ButterKnife.bind(this);
        setToolbarTheme();
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();

        // Read once and used for both the toolbar title and the subtitle.
        String title = getIntent().getStringExtra("title");
        settvTitle(title);
        tvSubTitle.setText(title);
        tvProductName.setText(getIntent().getStringExtra("name"));
        String image = getIntent().getStringExtra("image");
        // A null or empty URL skips Glide and leaves the image view as the layout sets it. A URL
        // that fails to load shows no_image_available, and DiskCacheStrategy.ALL keeps the
        // downloaded and resized images on disk.
        if (image != null && !image.isEmpty()) {
            GlideApp.with(this).load(image).error(R.drawable.no_image_available).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivProduct);
        }
        String description = getIntent().getStringExtra("description");
        // With no description, only the text view gets the no_data_found message and the WebView
        // is never loaded.
        if (description == null || description.isEmpty()) {
            tvDescription.setText(R.string.no_data_found);
        } else {
            tvDescription.setHtml(description);
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            wvDetail.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
        }
    }
}
