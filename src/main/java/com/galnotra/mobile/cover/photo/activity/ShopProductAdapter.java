/*
 * Shows a list of CategoryList products in whatever item layout the caller passes, filling image,
 * name and price for each row. A tap goes through the static openProduct, which sends only the
 * product id to ProductDetailActivity.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.CategoryList;

import java.util.List;
import java.util.Map;

/**
 * Rows (or grid cells, by the layout given) of shop products: image, name and price. A tapped
 * product opens ProductDetailActivity.
 */
public class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.ViewHolder> {

    private final Activity activity;
    private final List<CategoryList> list;
    /**
     * Layout resource inflated for every item. It must contain ivImage, tvName and tvPrice, since
     * the holder looks up those ids and binding writes to them.
     */
    private final int layout;

    public ShopProductAdapter(Activity activity, List<CategoryList> list, int layout) {
        this.activity = activity;
        // Held by reference, so callers that change this list must call a notify method for the
        // rows to follow.
        this.list = list;
        this.layout = layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            tvName = view.findViewById(R.id.tvName);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryList product = list.get(position);
        holder.tvName.setText(product.name);
        // Without priceHtml the plain price is shown. With it, the HTML is rendered and then
        // flattened to plain text by toString, so "<del>20</del> 15" shows as "20 15" without the
        // strike-through.
        holder.tvPrice.setText(product.priceHtml == null ? product.price : Html.fromHtml(product.priceHtml).toString());
        String image = null;
        // The first image counts only if it is a Map with a src entry. Any other shape, an empty
        // list or null images leaves image null.
        if (product.images != null && !product.images.isEmpty() && product.images.get(0) instanceof Map) {
            Object src = ((Map<?, ?>) product.images.get(0)).get("src");
            image = src == null ? null : src.toString();
        }
        // Glide is called even with a null address, so the view's previous load is replaced and
        // the placeholder shown. This keeps a recycled row from showing another product's image.
        GlideApp.with(activity).load(image).placeholder(R.drawable.no_image_available).into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProduct(activity, product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Opens the product's detail screen, which asks the shop for the product by its id. */
    public static void openProduct(Activity activity, CategoryList product) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("id", product.id);
        activity.startActivity(intent);
    }
}
