/*
 * Collects a star rating, name, email and comment for one product, checks them, and posts them as
 * a JSON review. The reply comes back through onResponse, which matches the "createReview" name
 * given to PostApi. A progress indicator is shown before the post and dismissed when the reply
 * arrives or when building the request throws. Only a reply whose status is "success" closes the
 * screen; any other reply keeps the form filled so the user can send it again.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.json.JSONObject;

/**
 * Writes a review of a product (extras "product_id", "name", "image") and posts it to the shop.
 */
public class RateAndReviewActivity extends BaseActivity {

    @BindView(R.id.rating) SimpleRatingBar rating;
    @BindView(R.id.tvProductName) TextViewRegular tvProductName;
    @BindView(R.id.ivProductImage) ImageView ivProductImage;
    @BindView(R.id.etUserName) EditTextRegular etUsername;
    @BindView(R.id.etEmail) EditTextRegular etEmail;
    @BindView(R.id.etComment) EditTextRegular etComment;
    @BindView(R.id.tvSubmit) TextViewBold tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_and_review);
        ButterKnife.bind(this);
        setToolbarTheme();
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
        settvTitle(getString(R.string.rate_and_review));

        tvProductName.setText(getIntent().getStringExtra("name"));
        String image = getIntent().getStringExtra("image");
        if (image != null && !image.isEmpty()) {
            GlideApp.with(this).load(image).error(R.drawable.no_image_available).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivProductImage);
        }
    }

    @OnClick(R.id.tvSubmit)
    public void submitClick() {
        String name = etUsername.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String comment = etComment.getText().toString().trim();
        // All four checks share one message: zero stars, a blank name, an email that fails
        // Android's EMAIL_ADDRESS pattern (a blank one fails too) or a blank comment stops the
        // submit. Fields are trimmed first, so a comment of only spaces counts as blank.
        if (rating.getRating() < 1 || name.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() || comment.isEmpty()) {
            Toast.makeText(this, R.string.fill_review, Toast.LENGTH_LONG).show();
            return;
        }
        // The internet check comes after validation, so an invalid form gets the fill-in message
        // even when offline.
        if (!Utils.isInternetConnected(this)) {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // A missing product_id extra falls back to 0 and is sent as the string "0"; every
            // value in the body goes as a string.
            object.put("product_id", String.valueOf(getIntent().getIntExtra("product_id", 0)));
            object.put("reviewer", name);
            object.put("reviewer_email", email);
            object.put("review", comment);
            // The cast truncates a fractional rating, so 3.5 stars is sent as "3".
            object.put("rating", String.valueOf((int) rating.getRating()));
            showProgress("");
            new PostApi(this, "createReview", this, getlanuage()).callPostApi(new URLS().CREATE_REVIEW, object.toString());
        } catch (Exception e) {
            dismissProgress();
        }
    }

    @Override
    public void onResponse(String response, String apiName) {
        super.onResponse(response, apiName);
        if (apiName.equals("createReview")) {
            dismissProgress();
            try {
                JSONObject object = new JSONObject(response);
                // Any status other than "success", including a missing one, shows the server's
                // message, or a generic error when the reply has no message.
                if (object.optString("status").equals("success")) {
                    Toast.makeText(this, R.string.review_submitted, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(this, object.optString("message", getString(R.string.something_went_wrong)), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Reached when the reply is not a JSON object; the screen stays open.
                Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }
}
