/*
 * Shows the cart stored in DatabaseHelper. Every resume and every removal runs loadCart, which
 * reads the rows again and recomputes the item count and totals. The adapter reads the shared
 * cartList field, so assigning a new list there and notifying is enough to refresh it. Each row
 * keeps its product as JSON text, parsed on the fly for name and price. Design thumbnails come
 * from DatabaseHandler2 when a record exists for the row's unique id. Removing a row deletes it
 * from both stores.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The saved items of the cart (DatabaseHelper.getFromCart) with their design images, quantities
 * and totals, or the empty state; continue goes on to the checkout page in WebviewActivity.
 */
public class CartActivity extends BaseActivity {

    @BindView(R.id.rvCart)
    RecyclerView rvCart;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyTitle)
    TextViewBold tvEmptyTitle;
    @BindView(R.id.tvTotalItem)
    TextViewLight tvTotalItem;
    @BindView(R.id.tvEmptyDesc)
    TextViewLight tvEmptyDesc;
    @BindView(R.id.tvAmount)
    TextViewRegular tvAmount;
    @BindView(R.id.tvTotalAmount)
    TextViewRegular tvTotalAmount;
    @BindView(R.id.tvViewAmount)
    TextViewRegular tvViewAmount;
    @BindView(R.id.tvContinue)
    TextViewRegular tvContinue;
    @BindView(R.id.llViewDetail)
    LinearLayout llViewDetail;
    @BindView(R.id.tvContinueShopping)
    TextViewRegular tvContinueShopping;
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    /**
     * Taken from the "buynow" extra (0 when absent). It selects which rows getFromCart returns and
     * is passed on to checkout unchanged.
     */
    private int buyNow;
    private DatabaseHelper databaseHelper;
    private List<Cart> cartList = new ArrayList<>();
    private CartAdapter cartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.cart));
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
        setBottomBar("cart", svHome);

        databaseHelper = new DatabaseHelper(this);
        buyNow = getIntent().getIntExtra("buynow", 0);

        tvEmptyTitle.setText(R.string.cart_empty_title);
        tvEmptyDesc.setText(R.string.cart_empty_desc);

        cartAdapter = new CartAdapter();
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        rvCart.setNestedScrollingEnabled(false);
        rvCart.setAdapter(cartAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made on other screens while this one was in the
        // background.
        loadCart();
    }

    /** Reads the cart again and shows its rows and totals, or the empty state. */
    public void loadCart() {
        // A new list replaces the field, and notifyDataSetChanged makes the adapter redraw from
        // it.
        cartList = databaseHelper.getFromCart(buyNow);
        cartAdapter.notifyDataSetChanged();
        if (cartList.isEmpty()) {
            llMain.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        llEmpty.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        llViewDetail.setVisibility(View.VISIBLE);

        // The count sums quantities, not rows. For example, two rows with quantities 2 and 1 give
        // 3 items.
        int items = 0;
        double amount = 0;
        for (Cart cart : cartList) {
            items += cart.getQuantity();
            // Line total is unit price times quantity. For example, 2 × 199.50 plus 1 × 100 gives
            // 499.00. A price that cannot be parsed counts as 0.
            amount += price(product(cart)) * cart.getQuantity();
        }
        tvTotalItem.setText(getString(R.string.cart_price_items, items));
        // The same total fills all three amount views, so no shipping or tax is added on this
        // screen.
        tvAmount.setText(money(amount));
        tvTotalAmount.setText(money(amount));
        tvViewAmount.setText(money(amount));
    }

    @OnClick(R.id.tvContinue)
    public void tvContinueClick() {
        // Does nothing when the cart is empty.
        if (cartList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("checkout_url", APIUrls.CHECKOUT_URL);
        intent.putExtra("home_url", APIUrls.HOME_URL);
        // Both thank-you extras are built from the first CheckoutURL entry: the full URL (checkout
        // URL plus entry plus "/") and the "/entry/" path alone.
        intent.putExtra("thankyou", APIUrls.CHECKOUT_URL + Constant.CheckoutURL.get(0) + "/");
        intent.putExtra("thankyouextra", "/" + Constant.CheckoutURL.get(0) + "/");
        intent.putExtra("buynow", buyNow);
        startActivity(intent);
    }

    @OnClick(R.id.tvContinueShopping)
    public void tvContinueShoppingClick() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and closes the activities
        // above it, instead of stacking a new home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Null or unparsable product JSON yields an empty CategoryList, so callers can read its fields
     * without a null check.
     */
    private CategoryList product(Cart cart) {
        try {
            CategoryList categoryList = new Gson().fromJson(cart.getProduct(), CategoryList.class);
            return categoryList != null ? categoryList : new CategoryList();
        } catch (Exception e) {
            return new CategoryList();
        }
    }

    private double price(CategoryList categoryList) {
        try {
            // A null or non-numeric price throws and is caught, giving 0.
            return Double.parseDouble(categoryList.price);
        } catch (Exception e) {
            return 0;
        }
    }

    private String money(double amount) {
        // Locale.ENGLISH forces a '.' decimal separator and two places on any device language. For
        // example, 12.5 becomes the currency symbol followed by "12.50".
        return Constant.CURRENCYSYMBOL + String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /**
     * The design images of a row: the thumbnails DatabaseHandler2 keeps under the row's unique
     * id, else those in the product JSON.
     */
    private ArrayList<String> images(Cart cart, CategoryList categoryList) {
        // The fallback order is app thumbnail, then without model, then embossed. The first image
        // that survives is the one shown in the row.
        String[] paths = {categoryList.appthumbnail, categoryList.thumb_without_model, categoryList.thumb_without_model_embossed};
        if (cart.getUniqueId() != null) {
            // When a record exists for this unique id, its three paths replace all the
            // product-JSON paths, not just the missing ones.
            CartProduct cartProduct = new DatabaseHandler2(this).getProductByUniqueId(cart.getUniqueId());
            if (cartProduct != null) {
                paths = new String[]{cartProduct.get_thumb(), cartProduct.get_thumb_without_model(), cartProduct.get_thumb_without_model_embossed()};
            }
        }
        ArrayList<String> images = new ArrayList<>();
        // Null and empty paths are dropped, so the list can hold anywhere from zero to three
        // images.
        for (String path : paths) {
            if (path != null && !path.isEmpty()) {
                images.add(path);
            }
        }
        return images;
    }

    private void remove(Cart cart) {
        // The thumbnail record sharing the row's unique id is deleted together with the cart row;
        // rows without a unique id have none to delete.
        databaseHelper.removeFromCart(cart);
        if (cart.getUniqueId() != null) {
            CartProduct cartProduct = new CartProduct();
            cartProduct.setUniqueId(cart.getUniqueId());
            new DatabaseHandler2(this).deleteContactByUniqueId(cartProduct);
        }
        // Reloads the cart, which refreshes both the list and the totals after the removal.
        loadCart();
    }

    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

        public class CartViewHolder extends RecyclerView.ViewHolder {
            ImageView ivCartImage;
            TextView tvCartName, tvCartOption, tvCartPrice, tvCartQuantity, tvCartTotal, tvCartRemove;

            public CartViewHolder(View view) {
                super(view);
                ivCartImage = view.findViewById(R.id.ivCartImage);
                tvCartName = view.findViewById(R.id.tvCartName);
                tvCartOption = view.findViewById(R.id.tvCartOption);
                tvCartPrice = view.findViewById(R.id.tvCartPrice);
                tvCartQuantity = view.findViewById(R.id.tvCartQuantity);
                tvCartTotal = view.findViewById(R.id.tvCartTotal);
                tvCartRemove = view.findViewById(R.id.tvCartRemove);
            }
        }

        @Override
        public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false));
        }

        @Override
        public void onBindViewHolder(CartViewHolder holder, int position) {
            final Cart cart = cartList.get(position);
            CategoryList categoryList = product(cart);
            final ArrayList<String> images = images(cart, categoryList);

            holder.tvCartName.setText(categoryList.name);
            String option = cart.getOptionCoverType();
            // The option text is hidden when null or empty, so rows without a cover type leave no
            // blank gap.
            holder.tvCartOption.setText(option == null ? "" : option);
            holder.tvCartOption.setVisibility(option == null || option.isEmpty() ? View.GONE : View.VISIBLE);
            holder.tvCartPrice.setText(money(price(categoryList)));
            holder.tvCartQuantity.setText(getString(R.string.cart_quantity, cart.getQuantity()));
            holder.tvCartTotal.setText(money(price(categoryList) * cart.getQuantity()));

            if (!images.isEmpty()) {
                GlideApp.with(CartActivity.this).load(images.get(0)).into(holder.ivCartImage);
            } else {
                // Clearing Glide and the drawable stops a recycled view from still showing the
                // previous row's image.
                GlideApp.with(CartActivity.this).clear(holder.ivCartImage);
                holder.ivCartImage.setImageDrawable(null);
            }
            holder.ivCartImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a row with no images does nothing. Otherwise the viewer gets all of
                    // the row's images and opens at the first.
                    if (images.isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent(CartActivity.this, ImageViewerActivityOfCart.class);
                    intent.putStringArrayListExtra("data", images);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            });
            holder.tvCartRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remove(cart);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cartList.size();
        }
    }
}
