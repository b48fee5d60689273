/*
 * Shows one product fetched by the int extra "id" and runs its purchase flow. onCreate posts
 * "getProductDetail", and onResponse, which dispatches on the API name, parses the first array
 * element into categoryList, stores it in Constant.CATEGORYDETAIL and renders it. It then requests
 * variations (for variable products only), reviews and seller info, while "checkPincode" is sent
 * on demand. Option choices sit in the static combination map, which this class clears and reads;
 * CheckIsVariationAvailable matches them against variationList and leaves the matched price, stock
 * and image in its own static fields. addToCart then either hands the product to a LineEditor or
 * writes a Cart row through DatabaseHelper.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.like.animation.SparkButton;
import com.galnotra.mobile.cover.photo.customview.progressbar.RoundCornerProgressBar;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.javaclasses.CheckIsVariationAvailable;
import com.galnotra.mobile.cover.photo.javaclasses.CheckSimpleSelector;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.Variation;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.CustomToast;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * One shop product, asked of the shop by its id (int extra "id"): images, name, price, the
 * variation choice, ratings and reviews, descriptions, seller and delivery check; add to cart,
 * buy now and the wishlist. A product of a gift line goes to that line's editor (LineEditor) instead
 * of straight into the cart.
 */
public class ProductDetailActivity extends BaseActivity {

    // The option chosen for each attribute of the product, by the attribute's position.
    public static HashMap<Integer, String> combination = new HashMap<>();

    @BindView(R.id.vpProductImages) ViewPager vpProductImages;
    @BindView(R.id.rvColor) RecyclerView rvColor;
    @BindView(R.id.rvReview) RecyclerView rvReview;
    @BindView(R.id.rvGroupProduct) RecyclerView rvGroupProduct;
    @BindView(R.id.layoutDots) LinearLayout layoutDots;
    @BindView(R.id.llColor) LinearLayout llColor;
    @BindView(R.id.tvColor) TextViewRegular tvColor;
    @BindView(R.id.tvProductName) TextViewBold tvProductName;
    @BindView(R.id.rattingFive) RoundCornerProgressBar rattingFive;
    @BindView(R.id.rattingFour) RoundCornerProgressBar rattingFour;
    @BindView(R.id.rattingThree) RoundCornerProgressBar rattingThree;
    @BindView(R.id.rattingTwo) RoundCornerProgressBar rattingTwo;
    @BindView(R.id.rattingOne) RoundCornerProgressBar rattingOne;
    @BindView(R.id.tvAverageRatting) TextViewRegular tvAverageRatting;
    @BindView(R.id.tvAvailibility) TextViewRegular tvAvailibility;
    @BindView(R.id.tvRatting) TextViewRegular tvRatting;
    @BindView(R.id.llIsSeller) LinearLayout llIsSeller;
    @BindView(R.id.tvSellerName) TextViewLight tvSellerName;
    @BindView(R.id.tvSellerContent) HtmlTextView tvSellerContent;
    @BindView(R.id.tvSellerMore) TextViewLight tvSellerMore;
    @BindView(R.id.llQuickOverView) LinearLayout llQuickOverView;
    @BindView(R.id.tvDescription) TextViewLight tvDescription;
    @BindView(R.id.llProductDescription) LinearLayout llProductDescription;
    @BindView(R.id.tvProductDescription) HtmlTextView tvProductDescription;
    @BindView(R.id.llReview) LinearLayout llReview;
    @BindView(R.id.tvContactSeller) TextViewRegular tvContactSeller;
    @BindView(R.id.tvFive) TextViewRegular tvFive;
    @BindView(R.id.tvFour) TextViewRegular tvFour;
    @BindView(R.id.tvThree) TextViewRegular tvThree;
    @BindView(R.id.tvTwo) TextViewRegular tvTwo;
    @BindView(R.id.tvOne) TextViewRegular tvOne;
    @BindView(R.id.rvVariation) RecyclerView rvVariation;
    @BindView(R.id.tvCart) TextViewBold tvCart;
    @BindView(R.id.tvBuyNow) TextViewBold tvBuyNow;
    @BindView(R.id.ivWishList) SparkButton ivWishList;
    @BindView(R.id.tvMoreQuickOverview) TextViewLight tvMoreQuickOverview;
    @BindView(R.id.tvMoreDetail) TextViewLight tvMoreDetail;
    @BindView(R.id.llratting) LinearLayout llratting;
    @BindView(R.id.ivQuickOverViewMore) ImageView ivQuickOverViewMore;
    @BindView(R.id.ivDetailMore) ImageView ivDetailMore;
    @BindView(R.id.ivMoreSeller) ImageView ivMoreSeller;
    @BindView(R.id.tvViewStore) TextViewRegular tvViewStore;
    @BindView(R.id.tvRateReview) TextViewRegular tvRateReview;
    @BindView(R.id.tvCheckAllReview) TextViewRegular tvCheckAllReview;
    @BindView(R.id.nsScroll) NestedScrollView nsScroll;
    @BindView(R.id.tvReward) TextViewLight tvReward;
    @BindView(R.id.ratingBar) MaterialRatingBar ratingBar;
    @BindView(R.id.rvRelatedProduct) RecyclerView rvRelatedProduct;
    @BindView(R.id.llRelatedItem) LinearLayout llRelatedItem;
    @BindView(R.id.wv_info) WebView wv_info;
    @BindView(R.id.llInfo) LinearLayout llInfo;
    @BindView(R.id.llProductVariation) LinearLayout llProductVariation;
    @BindView(R.id.flDiscount) FrameLayout flDiscount;
    @BindView(R.id.ivDiscount) ImageView ivDiscount;
    @BindView(R.id.tvDiscount) TextViewRegular tvDiscount;
    @BindView(R.id.tvAvailibilitytext) TextView tvAvailibilitytext;
    @BindView(R.id.tvCheck) TextViewBold tvCheck;
    @BindView(R.id.tvDeliverable) TextViewRegular tvDeliverable;
    @BindView(R.id.etPincode) EditTextRegular etPincode;
    @BindView(R.id.llPincode) LinearLayout llPincode;

    private TextView tvPrice;
    /**
     * Comes from the launching intent, defaulting to 0, and is reused for the variation, review,
     * seller and pincode requests.
     */
    private int productId;
    /**
     * Stays null until a detail reply parses, and handlers that need it return early until then.
     */
    private CategoryList categoryList;
    /**
     * Starts empty, so onVariationChanged and the loops in addToCart have a list to walk before
     * getVariation replies.
     */
    private List<Variation> variationList = new ArrayList<>();
    /**
     * Holds the image URLs in product order and feeds the pager, the dots, the full-screen viewer,
     * the cart thumbnail and the image extra passed to other screens.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Set only by a successful getSellerInfo reply, and the seller handlers do nothing while it is
     * null.
     */
    private JSONObject seller;
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        tvPrice = findViewById(R.id.tvPrice);
        databaseHelper = new DatabaseHelper(this);

        setToolbarTheme();
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
        showCart();

        // Both selection stores are static and outlive each activity instance, so they are emptied
        // before a new product loads; otherwise options picked on an earlier product would count
        // as chosen here.
        combination.clear();
        CheckSimpleSelector.selectedList.clear();
        rvVariation.setLayoutManager(new LinearLayoutManager(this));
        rvVariation.setNestedScrollingEnabled(false);
        rvReview.setLayoutManager(new LinearLayoutManager(this));
        rvReview.setNestedScrollingEnabled(false);

        productId = getIntent().getIntExtra("id", 0);
        showProgress("");
        // The stored currency text is appended to the product URL, and the body is
        // {"include":"<id>"}.
        post("getProductDetail", new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), "include", String.valueOf(productId));
    }

    @Override
    protected void onRestart() {
        // On returning to this screen, showCart runs again and reviews are re-fetched, but only
        // after the product has loaded once.
        super.onRestart();
        showCart();
        if (categoryList != null) {
            post("getReviews", new URLS().PRODUCT_REVIEW, "product_id", String.valueOf(productId));
        }
    }

    /**
     * Posts a one-key JSON body tagged with apiName, and the reply arrives in onResponse under the
     * same tag. When offline, it clears the progress and toasts instead of sending. A checkPincode
     * request also carries the product id as text.
     */
    private void post(String apiName, String url, String key, String value) {
        if (!Utils.isInternetConnected(this)) {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put(key, value);
            if (apiName.equals("checkPincode")) {
                object.put("product_id", String.valueOf(productId));
            }
            new PostApi(this, apiName, this, getlanuage()).callPostApi(url, object.toString());
        } catch (Exception e) {
            // If building or sending the body fails, the progress is still dismissed, so the
            // spinner does not stay up.
            dismissProgress();
        }
    }

    @Override
    public void onResponse(String response, String apiName) {
        super.onResponse(response, apiName);
        try {
            if (apiName.equals("getProductDetail")) {
                dismissProgress();
                try {
                    // The reply is a JSON array and only its first element becomes the product. An
                    // empty array, a non-array body or a bad element all fall into the catch.
                    JSONArray array = new JSONArray(response);
                    categoryList = new Gson().fromJson(array.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                } catch (Exception e) {
                    // The error toast uses the reply's "message" when the reply is an object, and
                    // the generic text otherwise. Returning here means nothing is rendered and no
                    // follow-up requests go out.
                    String message = getString(R.string.something_went_wrong);
                    try {
                        message = new JSONObject(response).getString("message");
                    } catch (Exception ignored) {
                    }
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    return;
                }
                // Stored statically in Constant.CATEGORYDETAIL before rendering.
                Constant.CATEGORYDETAIL = categoryList;
                showProduct();
                // Variations are requested only for variable products, while reviews and seller
                // info are always requested.
                if ("variable".equals(categoryList.type)) {
                    post("getVariation", new URLS().PRODUCT_VARIATION, "product_id", String.valueOf(productId));
                }
                post("getReviews", new URLS().PRODUCT_REVIEW, "product_id", String.valueOf(productId));
                post("getSellerInfo", new URLS().SELLER_INFO, "product_id", String.valueOf(productId));
            } else if (apiName.equals("getVariation")) {
                // Once variations arrive, onVariationChanged checks again in case a full selection
                // was already made.
                variationList = new Gson().fromJson(response, new TypeToken<List<Variation>>() {
                }.getType());
                onVariationChanged();
            } else if (apiName.equals("getReviews")) {
                showReviews(new JSONArray(response));
            } else if (apiName.equals("getSellerInfo")) {
                JSONObject object = new JSONObject(response);
                // Only a "success" status shows the seller block; any other status hides it and
                // leaves seller as it was.
                if (object.optString("status").equals("success")) {
                    seller = object.getJSONObject("seller_info");
                    llIsSeller.setVisibility(View.VISIBLE);
                    tvSellerName.setText(seller.optString("name"));
                    tvSellerContent.setHtml(seller.optString("description"));
                } else {
                    llIsSeller.setVisibility(View.GONE);
                }
            } else if (apiName.equals("checkPincode")) {
                JSONObject object = new JSONObject(response);
                tvDeliverable.setText(object.optString("message"));
                // The text colour follows the "deliverable" flag: green when true, red when it is
                // false or absent.
                tvDeliverable.setTextColor(getResources().getColor(object.optBoolean("deliverable") ? R.color.green : R.color.red));
            }
        } catch (Exception e) {
            // A parse failure in any branch only dismisses the progress, and the screen keeps what
            // it already showed.
            dismissProgress();
        }
    }

    private void showProduct() {
        settvTitle(categoryList.name);
        tvProductName.setText(categoryList.name);
        showPrice(categoryList.priceHtml);
        showStock(categoryList.inStock);

        // The badge appears only for on-sale products that have both a regular and a sale price.
        if (categoryList.onSale && categoryList.priceSIMPLE != null && categoryList.priceSIMPLESale != null) {
            try {
                double regular = Double.parseDouble(categoryList.priceSIMPLE);
                double sale = Double.parseDouble(categoryList.priceSIMPLESale);
                flDiscount.setVisibility(View.VISIBLE);
                // The percentage is (regular - sale) * 100 / regular, rounded, so regular 500 and
                // sale 350 give 30; a price that fails to parse hides the badge.
                tvDiscount.setText(getString(R.string.discount_off, (int) Math.round((regular - sale) * 100 / regular)));
            } catch (Exception e) {
                flDiscount.setVisibility(View.GONE);
            }
        } else {
            flDiscount.setVisibility(View.GONE);
        }
        if (Constant.IS_REWARD_POINT_ACTIVE) {
            try {
                // The reward shown is the price cut to an int, so "499.99" gives 499. If the price
                // fails to parse, this line is never made visible.
                tvReward.setText(getString(R.string.reward_points, (int) Double.parseDouble(categoryList.price)));
                tvReward.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }

        imageList.clear();
        if (categoryList.images != null) {
            // Gson turns untyped image objects into Maps, and only entries with a "src" value are
            // kept, in order.
            for (Object image : categoryList.images) {
                if (image instanceof Map && ((Map) image).get("src") != null) {
                    imageList.add(String.valueOf(((Map) image).get("src")));
                }
            }
        }
        vpProductImages.setAdapter(new MyCustomPagerAdapter(this, imageList.toArray(new String[0])));
        showDots(0);
        // The dots follow the page the pager settles on.
        vpProductImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });

        // The heart state comes from the local wishlist, keyed by the product id as text.
        ivWishList.setChecked(databaseHelper.isInWishList(String.valueOf(categoryList.id)));

        // An empty or missing description hides its whole section instead of showing a blank
        // block.
        if (categoryList.shortDescription != null && categoryList.shortDescription.length() > 0) {
            tvDescription.setText(Html.fromHtml(categoryList.shortDescription));
        } else {
            llQuickOverView.setVisibility(View.GONE);
        }
        if (categoryList.description != null && categoryList.description.length() > 0) {
            tvProductDescription.setHtml(categoryList.description);
        } else {
            llProductDescription.setVisibility(View.GONE);
        }

        // The option list appears only for variable products that have attributes, and
        // VariationAdapter receives those attributes.
        if ("variable".equals(categoryList.type) && categoryList.attributes != null && categoryList.attributes.size() > 0) {
            llProductVariation.setVisibility(View.VISIBLE);
            rvVariation.setAdapter(new VariationAdapter(this, categoryList.attributes));
        } else {
            llProductVariation.setVisibility(View.GONE);
        }
    }

    private void showPrice(String priceHtml) {
        if (priceHtml != null) {
            tvPrice.setText(Html.fromHtml(priceHtml));
        }
    }

    private void showStock(boolean inStock) {
        tvAvailibility.setText(inStock ? R.string.in_stock : R.string.out_of_stock);
        tvAvailibility.setTextColor(getResources().getColor(inStock ? R.color.green : R.color.red));
    }

    /**
     * Rebuilds every dot from scratch on each call.
     */
    private void showDots(int current) {
        layoutDots.removeAllViews();
        // The size check in the loop draws no dots for zero or one image. With three images on
        // page 1, the dots are unselected, selected, unselected.
        for (int i = 0; imageList.size() > 1 && i < imageList.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(i == current ? R.drawable.dot_selected : R.drawable.dot_unselected);
            dot.setPadding(dpToPx(2), 0, dpToPx(2), 0);
            layoutDots.addView(dot);
        }
    }

    /**
     * Tallies star counts, the average and the first three reviews from the raw review array.
     */
    private void showReviews(JSONArray reviews) throws Exception {
        int[] counts = new int[5];
        int sum = 0;
        List<JSONObject> firstReviews = new ArrayList<>();
        for (int i = 0; i < reviews.length(); i++) {
            JSONObject review = reviews.getJSONObject(i);
            // Ratings are clamped to 1..5, so a missing rating (read as 0) counts as one star. For
            // example, ratings 5, 4 and 4 give two four-star, one five-star, a sum of 13 and an
            // average of 4.33.
            int rating = Math.max(1, Math.min(5, review.optInt("rating")));
            counts[rating - 1]++;
            sum += rating;
            if (firstReviews.size() < 3) {
                firstReviews.add(review);
            }
        }
        int total = reviews.length();
        // With no reviews the average is 0, which avoids dividing by zero.
        float average = total == 0 ? 0 : sum / (float) total;
        ratingBar.setRating(average);
        tvRatting.setText(getString(R.string.ratings_count, total));
        // String.format uses the default locale, so an average of 4.33 shows as "4.3" with the
        // device's decimal mark.
        tvAverageRatting.setText(String.format("%.1f \u2605", average));
        RoundCornerProgressBar[] bars = {rattingOne, rattingTwo, rattingThree, rattingFour, rattingFive};
        TextView[] labels = {tvOne, tvTwo, tvThree, tvFour, tvFive};
        for (int i = 0; i < 5; i++) {
            // Each bar's maximum is the review count, kept at least 1, and its progress is that
            // star's count.
            bars[i].setMax(Math.max(1, total));
            bars[i].setProgress(counts[i]);
            labels[i].setText(String.valueOf(counts[i]));
        }
        // "Check all reviews" shows only when at least one review exists.
        tvCheckAllReview.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        rvReview.setAdapter(new ReviewAdapter(this, firstReviews));
    }

    /** Shows the price and stock of the variation now chosen, or that the product lacks it. */
    public void onVariationChanged() {
        // Nothing changes until every attribute has a choice; for example, with two attributes and
        // only one chosen, the price and stock stay as they are.
        if (categoryList == null || categoryList.attributes == null || combination.size() < categoryList.attributes.size()) {
            return;
        }
        // The availability check also fills the static price, stock and image fields read next.
        // Stock counts as available when it is not managed or its quantity is above 0.
        if (new CheckIsVariationAvailable().isVariationAvailbale(combination, variationList, categoryList.attributes)) {
            showPrice(CheckIsVariationAvailable.pricehtml);
            showStock(!CheckIsVariationAvailable.isManageStock || CheckIsVariationAvailable.stockQuantity > 0);
        } else {
            // When no variation matches the choice, the base price returns and availability reads
            // "not available" in red.
            showPrice(categoryList.priceHtml);
            tvAvailibility.setText(R.string.variation_not_available);
            tvAvailibility.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @OnClick(R.id.tvCart)
    public void tvCartClick() {
        addToCart(false);
    }

    @OnClick(R.id.tvBuyNow)
    public void tvBuyNowClick() {
        addToCart(true);
    }

    /**
     * Puts the product, in the chosen variation, in the cart (buy now goes on to the cart). A
     * product of a gift line opens that line's editor instead, to put the photo on it first.
     */
    private void addToCart(boolean buyNow) {
        if (categoryList == null) {
            return;
        }
        CustomToast toast = new CustomToast(this);
        // The variable path needs type "variable" plus at least one attribute; otherwise the
        // simple path is taken.
        boolean variable = "variable".equals(categoryList.type) && categoryList.attributes != null && categoryList.attributes.size() > 0;
        boolean inStock = categoryList.inStock;
        if (variable) {
            // The gates run in order: every option chosen, a matching variation, then stock. For a
            // variable product, the matched variation's stock replaces the product-level flag.
            if (combination.size() < categoryList.attributes.size()) {
                toast.showToast(getString(R.string.select_option));
                toast.showRedbg();
                return;
            }
            if (!new CheckIsVariationAvailable().isVariationAvailbale(combination, variationList, categoryList.attributes)) {
                toast.showToast(getString(R.string.variation_not_available));
                toast.showRedbg();
                return;
            }
            inStock = !CheckIsVariationAvailable.isManageStock || CheckIsVariationAvailable.stockQuantity > 0;
        }
        if (!inStock) {
            toast.showToast(getString(R.string.out_of_stock));
            toast.showRedbg();
            return;
        }
        // When LineEditor.of returns an editor, nothing is added to the cart here. The editor
        // receives the product, the cover type, the variation id and the option-to-variation map.
        LineEditor line = LineEditor.of(categoryList);
        if (line != null) {
            String coverType = "Simple";
            int variationId = 0;
            // Maps every option of every variation to that variation's id, and a later variation
            // overwrites an earlier one with the same option. For example, "Glass" in variations
            // 11 and then 12 ends up mapped to 12.
            HashMap<String, Integer> variations = new HashMap<>();
            for (Variation variation : variationList) {
                for (Variation.Attribute attribute : variation.attributes) {
                    variations.put(attribute.option, variation.id);
                }
            }
            // Choices are stored as "Attribute->Option", so "Cover Type->Glass" yields cover type
            // "Glass" and its variation id, or 0 when no variation offers it. Without such a
            // choice, "Simple" and 0 are kept.
            for (String chosen : combination.values()) {
                if (chosen.startsWith("Cover Type->")) {
                    coverType = chosen.substring("Cover Type->".length());
                    variationId = variations.containsKey(coverType) ? variations.get(coverType) : 0;
                }
            }
            line.open(this, categoryList, coverType, variationId, variations);
            return;
        }
        Cart cart = getCart(variable);
        // When getVariationProductFromCart(cart) is true, even a plain add just opens
        // CartActivity. The row is written only when that call is false, so buy now does not add a
        // second copy.
        if (buyNow || databaseHelper.getVariationProductFromCart(cart)) {
            if (!databaseHelper.getVariationProductFromCart(cart)) {
                databaseHelper.addToCart(cart);
            }
            Intent intent = new Intent(this, CartActivity.class);
            intent.putExtra("buynow", 0);
            startActivity(intent);
        } else {
            // A plain add writes the row, runs showCart again and toasts. The analytics event uses
            // the variation price for variable products and the product price otherwise.
            databaseHelper.addToCart(cart);
            showCart();
            try {
                // A price that fails to parse skips only the analytics event; the item is still
                // added.
                logAddedToCartEvent(String.valueOf(categoryList.id), categoryList.name, Constant.CURRENCYSYMBOL,
                        Double.parseDouble(variable ? CheckIsVariationAvailable.price : categoryList.price));
            } catch (Exception ignored) {
            }
            toast.showToast(getString(R.string.item_added_to_your_cart));
            toast.showBlackbg();
        }
    }

    /** The cart row of the product in the chosen options, priced as the chosen variation. */
    private Cart getCart(boolean variable) {
        Gson gson = new Gson();
        // The Gson round trip makes a separate copy, so the price and thumbnail changes below
        // leave categoryList untouched.
        CategoryList product = gson.fromJson(gson.toJson(categoryList), CategoryList.class);
        if (!imageList.isEmpty()) {
            product.appthumbnail = imageList.get(0);
        }
        JSONObject variation = new JSONObject();
        List<String> options = new ArrayList<>();
        Cart cart = new Cart();
        try {
            if (variable) {
                // Assumes combination has keys 0 to size-1. Each "Attribute->Option" value splits
                // into one variation entry, so "Color->Red" gives {"Color":"Red"}, and the raw
                // strings go to getVariationid.
                for (int i = 0; i < categoryList.attributes.size(); i++) {
                    String[] option = combination.get(i).split("->");
                    variation.put(option[0], option[1]);
                    options.add(combination.get(i));
                }
                product.priceHtml = CheckIsVariationAvailable.pricehtml;
                product.price = CheckIsVariationAvailable.price;
                product.taxPrice = CheckIsVariationAvailable.taxPrice;
                // The variation's image replaces the thumbnail unless it is null or its URL
                // contains "placeholder".
                if (CheckIsVariationAvailable.imageSrc != null && !CheckIsVariationAvailable.imageSrc.contains("placeholder")) {
                    product.appthumbnail = CheckIsVariationAvailable.imageSrc;
                }
                cart.setVariationid(new CheckIsVariationAvailable().getVariationid(variationList, options));
                cart.setStockQuantity(CheckIsVariationAvailable.stockQuantity);
                // The null fallback leaves the cover type null when no "Cover Type" attribute was
                // chosen.
                cart.setOptionCoverType(variation.optString("Cover Type", null));
            } else {
                // Simple products take their options from CheckSimpleSelector.selectedList, which
                // is also static and cleared in onCreate.
                for (Map.Entry<String, String> entry : CheckSimpleSelector.selectedList.entrySet()) {
                    variation.put(entry.getKey(), entry.getValue());
                }
                cart.setStockQuantity(categoryList.stockQuantity);
            }
        } catch (Exception ignored) {
        }
        // Every new row starts at quantity 1 with buy-now flag 0, and stores the adjusted product
        // copy as JSON.
        cart.setQuantity(1);
        cart.setVariation(variation.toString());
        cart.setProductid(String.valueOf(categoryList.id));
        cart.setBuyNow(0);
        cart.setManageStock(categoryList.manageStock);
        cart.setOnSale(String.valueOf(categoryList.onSale));
        cart.setProduct(gson.toJson(product));
        return cart;
    }

    /**
     * Toggles this product in the local wishlist, and adding stores the whole product as JSON.
     */
    @OnClick(R.id.ivWishList)
    public void ivWishListClick() {
        if (categoryList == null) {
            return;
        }
        String id = String.valueOf(categoryList.id);
        if (databaseHelper.isInWishList(id)) {
            databaseHelper.removeFromWishList(id);
            ivWishList.setChecked(false);
            Toast.makeText(this, R.string.removed_from_wishlist, Toast.LENGTH_SHORT).show();
        } else {
            databaseHelper.addToWishList(id, new Gson().toJson(categoryList));
            ivWishList.setChecked(true);
            Toast.makeText(this, R.string.added_to_wishlist, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ivShare)
    public void ivShareClick() {
        if (categoryList == null) {
            return;
        }
        // Shares the product name and permalink as plain text through the system chooser.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, categoryList.name + "\n" + categoryList.permalink);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }

    @OnClick(R.id.llDialog)
    public void lLDialogClick() {
        // Opens the full-screen viewer at the pager's current page, and does nothing when there
        // are no images.
        if (imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.putStringArrayListExtra("data", imageList);
        intent.putExtra("position", vpProductImages.getCurrentItem());
        startActivity(intent);
    }

    @OnClick(R.id.tvMoreQuickOverview)
    public void tvMoreQuickOverviewClick() {
        openQuickDetail(getString(R.string.quick_overview), categoryList == null ? null : categoryList.shortDescription);
    }

    @OnClick(R.id.tvMoreDetail)
    public void tvMoreDetailClick() {
        openQuickDetail(getString(R.string.product_detail), categoryList == null ? null : categoryList.description);
    }

    /**
     * Passes the title, the name, the first image (or an empty string) and the chosen description,
     * which can be null.
     */
    private void openQuickDetail(String title, String description) {
        if (categoryList == null) {
            return;
        }
        Intent intent = new Intent(this, ProductQuickDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("name", categoryList.name);
        intent.putExtra("image", imageList.isEmpty() ? "" : imageList.get(0));
        intent.putExtra("description", description);
        startActivity(intent);
    }

    @OnClick(R.id.tvSellerName)
    public void tvSellerNameClick() {
        // Tapping the seller name does the same as the View store link.
        tvViewStoreClick();
    }

    @OnClick(R.id.tvViewStore)
    public void tvViewStoreClick() {
        if (seller == null) {
            return;
        }
        Intent intent = new Intent(this, SellerInfoActivity.class);
        // optInt gives 0 when the seller data has no id.
        intent.putExtra("seller_id", seller.optInt("id"));
        startActivity(intent);
    }

    @OnClick(R.id.tvSellerMore)
    public void tvSellerMoreClick() {
        if (seller == null) {
            return;
        }
        Intent intent = new Intent(this, SellerMoreInfoActivity.class);
        // The receiving screen reads the seller name under this literal extra key.
        intent.putExtra("CiyaShop Dealer", seller.optString("name"));
        intent.putExtra("data", seller.optString("description"));
        startActivity(intent);
    }

    @OnClick(R.id.tvContactSeller)
    public void tvContactSellerClick() {
        if (seller == null) {
            return;
        }
        // Opens a mail app addressed to the seller with the product name as the subject. If no app
        // handles mailto, the address is shown in a toast instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + seller.optString("email")));
        intent.putExtra(Intent.EXTRA_SUBJECT, categoryList.name);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, seller.optString("email"), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.tvRateReview)
    public void RateReviewClick() {
        if (categoryList == null) {
            return;
        }
        Intent intent = new Intent(this, RateAndReviewActivity.class);
        intent.putExtra("product_id", categoryList.id);
        intent.putExtra("name", categoryList.name);
        intent.putExtra("image", imageList.isEmpty() ? "" : imageList.get(0));
        startActivity(intent);
    }

    @OnClick(R.id.tvCheckAllReview)
    public void tvCheckAllReviewClick() {
        Intent intent = new Intent(this, CheckAllActivity.class);
        // Uses the id from the launching intent, not categoryList, so this works before the
        // product has loaded.
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    @OnClick(R.id.tvCheck)
    public void CheckPinClick() {
        String pincode = etPincode.getText().toString().trim();
        // Only a trimmed entry of exactly six characters is sent; anything else, such as "56001",
        // shows the prompt in red without a request.
        if (pincode.length() != 6) {
            tvDeliverable.setText(R.string.enter_pincode);
            tvDeliverable.setTextColor(Color.RED);
            return;
        }
        post("checkPincode", new URLS().CHECK_PINCODE, "pincode", pincode);
    }
}
