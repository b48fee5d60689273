/*
 * Lists the line items of one order, each showing name, quantity, price and a thumbnail. The
 * constructor loads every saved UniversalOrder from DatabaseHelper once. images() then collects,
 * for each item, the non-empty design URLs of the saved rows that match this order id and the
 * item's product id. When none match, the product image from the order is used instead. A tap on
 * the thumbnail sends that list to ImageViewerActivityOfOrders, opening at the first image.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Orders;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one order. An item's images are the designs uploaded for it at checkout (kept with
 * the order note in the local database), else the shop's product image; a tap on the image shows
 * them full screen.
 */
public class OrderedItemAdapter extends RecyclerView.Adapter<OrderedItemAdapter.ItemHolder> {

    private final Activity activity;
    private final Orders order;
    private final List<UniversalOrder> savedDesigns;

    public OrderedItemAdapter(Activity activity, Orders order) {
        this.activity = activity;
        this.order = order;
        // Read once here, so designs saved after the adapter is built are not shown until a new
        // adapter is created.
        this.savedDesigns = new DatabaseHelper(activity).getAllUniversalOrdersAsList();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordered_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Orders.LineItem item = order.lineItems.get(position);
        holder.tvName.setText(item.name);
        holder.tvQuantity.setText(activity.getString(R.string.order_qty) + ": " + item.quantity);
        // Priced through MyOrderAdapter.money, so it carries the order's currency symbol or the
        // app-wide fallback.
        holder.tvPrice.setText(MyOrderAdapter.money(order, item.total));
        final ArrayList<WebModel> images = images(item);
        if (!images.isEmpty()) {
            GlideApp.with(activity).load(images.get(0).getUrl()).into(holder.ivProduct);
        } else {
            // Clearing the Glide request and the drawable stops a recycled row from still showing
            // the previous item's image.
            GlideApp.with(activity).clear(holder.ivProduct);
            holder.ivProduct.setImageDrawable(null);
        }
        holder.ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with no images ignore taps.
                if (images.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(activity, ImageViewerActivityOfOrders.class);
                intent.putParcelableArrayListExtra("data", images);
                // The viewer always opens at the first image of the list.
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
        });
    }

    private ArrayList<WebModel> images(Orders.LineItem item) {
        ArrayList<WebModel> images = new ArrayList<>();
        for (UniversalOrder design : savedDesigns) {
            // The order id is compared as its decimal text, for example order 57 matches a stored
            // "57", and the product id must match the item's.
            if (String.valueOf(order.id).equals(design.getOrderId()) && design.getProductId() == item.productId) {
                // Each matching row adds up to three URLs and skips empty ones, and several
                // matching rows all add theirs in turn.
                for (String url : new String[]{design.getWebImageUrl_1(), design.getWebImageUrl_2(), design.getWebImageUrl_3()}) {
                    if (!TextUtils.isEmpty(url)) {
                        images.add(new WebModel(url));
                    }
                }
            }
        }
        // The shop's product image is used only when no design image was found, so a plain item
        // with no saved design still gets a thumbnail.
        if (images.isEmpty() && item.image != null && !TextUtils.isEmpty(item.image.src)) {
            images.add(new WebModel(item.image.src));
        }
        return images;
    }

    @Override
    public int getItemCount() {
        // A null item list gives zero rows instead of failing.
        return order.lineItems == null ? 0 : order.lineItems.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView ivProduct;
        TextView tvName;
        TextView tvQuantity;
        TextView tvPrice;

        ItemHolder(View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.ivProduct);
            tvName = itemView.findViewById(R.id.tvName);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
