/*
 * Rebuilds every row's option buttons on each bind from the attribute's options, and reads the
 * current choice from the static ProductDetailActivity.combination map by row position. Choices
 * live in static maps rather than in the adapter, so they outlast it and are shared with any other
 * code that reads those maps. A tap updates both maps, redraws all rows so the highlight moves,
 * and only then calls onVariationChanged.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.javaclasses.CheckSimpleSelector;
import com.galnotra.mobile.cover.photo.model.CategoryList;

import java.util.List;

/**
 * One row per attribute of the product with a button per option. A tap keeps the choice in
 * ProductDetailActivity.combination ("Attribute->Option" at the attribute's position) and in
 * CheckSimpleSelector.selectedList, then tells the screen.
 */
public class VariationAdapter extends RecyclerView.Adapter<VariationAdapter.MyViewHolder> {

    private ProductDetailActivity activity;
    /**
     * Row positions are the keys of combination, so this list's order must stay the same while
     * choices are kept.
     */
    private List<CategoryList.Attribute> attributes;

    public VariationAdapter(ProductDetailActivity activity, List<CategoryList.Attribute> attributes) {
        this.activity = activity;
        this.attributes = attributes;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvAttributeName;
        LinearLayout llOptions;

        public MyViewHolder(View view) {
            super(view);
            tvAttributeName = view.findViewById(R.id.tvAttributeName);
            llOptions = view.findViewById(R.id.llOptions);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_variation, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CategoryList.Attribute attribute = attributes.get(position);
        holder.tvAttributeName.setText(attribute.name);
        // Recycled holders still carry the buttons of the attribute they last showed; clearing
        // first stops them piling up.
        holder.llOptions.removeAllViews();
        // A row with no choice yet gets null here, so no option is highlighted.
        String chosen = ProductDetailActivity.combination.get(position);
        for (final String option : attribute.options) {
            TextView tvOption = new TextView(activity);
            tvOption.setText(option);
            tvOption.setTextColor(activity.getResources().getColor(R.color.black));
            // dpToPx converts the padding and margins from dp, so they keep the same size at every
            // screen density.
            tvOption.setPadding(activity.dpToPx(12), activity.dpToPx(6), activity.dpToPx(12), activity.dpToPx(6));
            // The full key is compared: attribute "Color" with option "Red" matches "Color->Red".
            tvOption.setBackgroundResource((attribute.name + "->" + option).equals(chosen) ? R.drawable.option_selected : R.drawable.option_unselected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, activity.dpToPx(4), activity.dpToPx(8), 0);
            holder.llOptions.addView(tvOption, params);
            tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // put replaces the earlier choice for this row, so each attribute holds one
                    // option at a time. selectedList is keyed by attribute name instead, e.g.
                    // "Color" to "Red".
                    ProductDetailActivity.combination.put(position, attribute.name + "->" + option);
                    CheckSimpleSelector.selectedList.put(attribute.name, option);
                    // Every row is redrawn so the old button loses its highlight and the new one
                    // gains it.
                    notifyDataSetChanged();
                    // Runs after both maps hold the new choice, so the screen reads the updated
                    // state.
                    activity.onVariationChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }
}
