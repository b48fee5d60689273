/*
 * Shows one seller's store by sending two independent POST requests in onCreate, both carrying the
 * seller id. The one tagged "getSellerInfo" fills the header, description, address and product
 * grid, and the one tagged "getReviews" fills up to three reviews. The replies may come back in
 * either order, since each onResponse branch touches only its own views. The seller JSON kept from
 * the first reply is what the contact link later reads for its email.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewMedium;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A seller's store (int extra "seller_id"): banner, profile, rating, description, address, the
 * seller's products (a tap opens the product) and the latest reviews of them.
 */
public class SellerInfoActivity extends BaseActivity {

    @BindView(R.id.rvCategoryGrid) RecyclerView rvCategoryGrid;
    @BindView(R.id.rvReview) RecyclerView rvReview;
    @BindView(R.id.ivBannerImage) ImageView ivBannerImage;
    @BindView(R.id.toolbar) android.support.v7.widget.Toolbar toolbar;
    @BindView(R.id.civProfileImage) CircleImageView civProfileImage;
    @BindView(R.id.tvName) TextViewBold tvName;
    @BindView(R.id.tvRating) TextViewMedium tvRating;
    @BindView(R.id.tvStoreDescription) TextViewLight tvStoreDescription;
    @BindView(R.id.tvSellerAddress) TextViewLight tvSellerAddress;
    @BindView(R.id.llReview) LinearLayout llReview;
    @BindView(R.id.tvContactSeller) TextViewLight tvContactSeller;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.nsvSellerData) NestedScrollView nsvSellerData;
    @BindView(R.id.tvViewAllReview) TextViewRegular tvViewAllReview;

    /**
     * Read once from the intent and reused by both requests and by the view-all-reviews link; it
     * is 0 when the extra is missing.
     */
    private int sellerId;
    /**
     * Set only after a successful seller-info reply. It stays null until then, which makes the
     * contact link do nothing.
     */
    private JSONObject seller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_info);
        ButterKnife.bind(this);
        setToolbarTheme();
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();

        // Two columns, with GridSpacingItemDecoration given the same column count and a 4 dp
        // spacing.
        rvCategoryGrid.setLayoutManager(new GridLayoutManager(this, 2));
        rvCategoryGrid.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(4), true));
        // Both lists sit in the NestedScrollView, so their own nested scrolling is off and they
        // scroll with the page.
        rvCategoryGrid.setNestedScrollingEnabled(false);
        rvReview.setLayoutManager(new LinearLayoutManager(this));
        rvReview.setNestedScrollingEnabled(false);

        sellerId = getIntent().getIntExtra("seller_id", 0);
        // The two requests go out back to back without waiting for each other, and neither reply
        // depends on the other.
        post("getSellerInfo", new URLS().SELLER_INFO);
        post("getReviews", new URLS().PRODUCT_REVIEW);
    }

    /**
     * Sends {"seller_id": "<id>"} to url under the tag apiName, which is how onResponse tells the
     * replies apart. Offline, it shows a toast and sends nothing. A failure while building or
     * sending is swallowed, so that section just stays empty.
     */
    private void post(String apiName, String url) {
        if (!Utils.isInternetConnected(this)) {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // The id goes as a string, e.g. 42 becomes "42".
            object.put("seller_id", String.valueOf(sellerId));
            new PostApi(this, apiName, this, getlanuage()).callPostApi(url, object.toString());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResponse(String response, String apiName) {
        super.onResponse(response, apiName);
        // Any exception in either branch, such as a reply that is not JSON or lacks a required
        // key, is caught at the end and leaves the views as they were.
        try {
            if (apiName.equals("getSellerInfo")) {
                JSONObject object = new JSONObject(response);
                // A reply whose status is not "success" only shows its message; seller stays null
                // and nothing else is filled.
                if (!object.optString("status").equals("success")) {
                    Toast.makeText(this, object.optString("message"), Toast.LENGTH_LONG).show();
                    return;
                }
                // getJSONObject throws if seller_info is missing, ending the branch before any
                // view is set.
                seller = object.getJSONObject("seller_info");
                settvTitle(seller.optString("name"));
                collapsing_toolbar.setTitle(seller.optString("name"));
                tvName.setText(seller.optString("name"));
                // For rating "4.5" and review_count 12 this reads "4.5 ★ (12)"; a missing count
                // shows 0.
                tvRating.setText(seller.optString("rating") + " \u2605 (" + seller.optInt("review_count") + ")");
                // The description may carry HTML markup, which fromHtml turns into styled text
                // instead of showing the tags.
                tvStoreDescription.setText(Html.fromHtml(seller.optString("description")));
                tvSellerAddress.setText(seller.optString("address"));
                // A failed or empty image address shows the no_image_available drawable.
                // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
                GlideApp.with(this).load(seller.optString("banner")).error(R.drawable.no_image_available).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBannerImage);
                GlideApp.with(this).load(seller.optString("avatar")).error(R.drawable.no_image_available).diskCacheStrategy(DiskCacheStrategy.ALL).into(civProfileImage);
                List<JSONObject> products = new ArrayList<>();
                // The header is already filled by this point, so a missing products array throws
                // only after it and leaves just the grid unset.
                JSONArray array = object.getJSONArray("products");
                for (int i = 0; i < array.length(); i++) {
                    products.add(array.getJSONObject(i));
                }
                rvCategoryGrid.setAdapter(new ProductAdapter(products));
            } else if (apiName.equals("getReviews")) {
                JSONArray array = new JSONArray(response);
                List<JSONObject> reviews = new ArrayList<>();
                // Only the first three reviews are kept: a reply of 10 gives 3, and a reply of 2
                // gives 2.
                for (int i = 0; i < array.length() && i < 3; i++) {
                    reviews.add(array.getJSONObject(i));
                }
                // An empty review reply hides the whole review section instead of showing an empty
                // list.
                llReview.setVisibility(reviews.isEmpty() ? View.GONE : View.VISIBLE);
                rvReview.setAdapter(new ReviewAdapter(this, reviews));
            }
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.tvContactSeller)
    public void tvContactSellerClick() {
        // Before the seller reply has arrived, or after a failed one, the tap is ignored.
        if (seller == null) {
            return;
        }
        try {
            // ACTION_SENDTO with a mailto: address is answered only by mail apps. With no such app
            // the call throws, and the address is shown in a toast instead.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + seller.optString("email"))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, seller.optString("email"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens CheckAllActivity with the same seller_id extra this screen received.
     */
    @OnClick(R.id.tvViewAllReview)
    public void tvNewUserClick() {
        Intent intent = new Intent(this, CheckAllActivity.class);
        intent.putExtra("seller_id", sellerId);
        startActivity(intent);
    }

    /** The seller's products: image, name and price; a tap opens the product. */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
        /**
         * Kept as given, not copied; each element is one product object from the seller reply.
         */
        private List<JSONObject> products;

        ProductAdapter(List<JSONObject> products) {
            this.products = products;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            TextView tvName, tvPrice;

            MyViewHolder(View view) {
                super(view);
                ivImage = view.findViewById(R.id.ivImage);
                tvName = view.findViewById(R.id.tvName);
                tvPrice = view.findViewById(R.id.tvPrice);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(SellerInfoActivity.this).inflate(R.layout.item_seller_product, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final JSONObject product = products.get(position);
            holder.tvName.setText(product.optString("name"));
            // price_html is rendered as HTML, so formatted prices keep their styling.
            holder.tvPrice.setText(Html.fromHtml(product.optString("price_html")));
            JSONArray images = product.optJSONArray("images");
            // Only the first entry of images is used, through its src key. A product with no
            // images array, or an empty one, goes to the else branch.
            if (images != null && images.length() > 0) {
                GlideApp.with(SellerInfoActivity.this).load(images.optJSONObject(0).optString("src")).error(R.drawable.no_image_available)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImage);
            } else {
                // clear cancels any load still pending for this recycled view, so an earlier row's
                // image cannot arrive later and replace the placeholder.
                GlideApp.with(SellerInfoActivity.this).clear(holder.ivImage);
                holder.ivImage.setImageResource(R.drawable.no_image_available);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SellerInfoActivity.this, ProductDetailActivity.class);
                    // optInt gives 0 when the product has no numeric id, and that 0 is passed on.
                    intent.putExtra("id", product.optInt("id"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
