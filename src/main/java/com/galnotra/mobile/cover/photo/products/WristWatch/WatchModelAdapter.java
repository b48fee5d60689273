/*
 * Backs a RecyclerView of watch models with an expandable row per model. Each row shows the name,
 * description and size, a struck-through reference price beside the actual price, and an image
 * loaded through Glide. The constructor also fills a shared static map of the models, keyed by
 * model id. Tapping a row hands the model to whichever activity the fromWhere string names,
 * through that activity's static reference. Filtering by model name swaps the list the adapter
 * reads, while a reference to the full list is kept to search and restore from.
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class WatchModelAdapter extends RecyclerView.Adapter<WatchModelAdapter.MyViewHolder> implements Filterable {
    public String title;
    /**
     * Chooses the tap target: "CategoryActivityWatch" routes to CategoryActivityWatch, and any
     * other value routes to WatchModelActivity.
     */
    String fromWhere;
    private Context mContext;
    /**
     * Rows are bound from and counted by this list, and publishResults replaces it with each
     * filter result.
     */
    private List<Watch> albumList = new ArrayList<>();
    /**
     * Keeps the full list passed to the constructor, so every query searches all models and an
     * empty query restores them.
     */
    private List<Watch> TempAlbumList = new ArrayList<>();
    /**
     * Holds the last filter output, which performFiltering also returns through FilterResults.
     */
    private List<Watch> albumListFiltered = new ArrayList<>();


    public WatchModelAdapter(Context mContext, List<Watch> albumList, String title, String fromWhere) {
        this.mContext = mContext;
        // All three lists start as the same list object, so nothing is filtered until a non-empty
        // query arrives.
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
        this.fromWhere = fromWhere;
        // The static map is cleared first so it holds only this adapter's models, each keyed by
        // its model id turned into a string.
        Constant.searchListValueResult_watches.clear();
        for (Watch watch : this.albumList) {
            Constant.searchListValueResult_watches.put(String.valueOf(watch.getModel_id()), watch);
        }
    }

    @Override
    public WatchModelAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_watch_model, parent, false);

        return new WatchModelAdapter.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final WatchModelAdapter.MyViewHolder holder, final int position) {
        // Reads from albumList, so positions refer to the currently filtered list rather than the
        // full one.
        final Watch album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // For a width of 10 and a height of 12 this shows "Size : 10 X 12 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // The strike-through flag is OR-ed into the existing flags, so binding a recycled row
        // again leaves it set and keeps the other flags.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Expansion state lives on the Watch itself, so a recycled holder shows the arrow and
        // description that match the model it now binds.
        if (!album.isExpand()) {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The check sits inside the try, so a null fromWhere ends up in the catch and
                    // is only logged.
                    if (fromWhere.equals("CategoryActivityWatch")) {
                        // The static reference is null when no such activity is alive, and then
                        // the tap does nothing.
                        if (CategoryActivityWatch.referenceCategoryActivity != null) {
                            CategoryActivityWatch.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    } else {
                        if (WatchModelActivity.referenceWatchModelActivity != null) {
                            WatchModelActivity.referenceWatchModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }
                } catch (Exception e) {
                    Log.e("WatchModelAdapter", "Fetch on row tap failed", e);
                }
            }
        });

        // The progress bar is hidden when a load succeeds or fails. Returning false from both
        // callbacks lets Glide still update the target as usual.
        GlideApp.with(mContext)
                .load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the model flag and the visible views together; later binds read the
                // model flag.
                if (album.isExpand()) {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }
                // Rebinds every row, not just this one, which reapplies each row's stored
                // expansion state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public Filter getFilter() {

        // A new Filter is built on each call. Android's Filter runs performFiltering off the main
        // thread and publishResults on it.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query yields the current list unchanged, though publishResults restores
                // the full list for it anyway.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<Watch> filteredList = new ArrayList<>();
                    // search the full list, not the result of the previous query
                    for (Watch row : TempAlbumList) {

                        // match on the model name
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase()) || row.getModalName().contains(charSequence)) {
                            // Matching is a case-insensitive substring test on the model name, so
                            // "sea" keeps both "Seamaster Pro" and "DeepSea".
                            filteredList.add(row);
                        }
                    }

                    albumListFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = albumListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // On an empty query the full list is restored directly instead of being taken from
                // the results.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // The cast holds because the non-empty branch always builds an ArrayList.
                    albumList = (ArrayList<Watch>) filterResults.values;
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that binds don't search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription, tvDummyPrice, tvOriginalPrice;
        public ImageView thumbnail, ivArrow;
        public CardView card_view;
        public LinearLayout main;
        public ProgressBar ProgressBar;
        public LinearLayout expandLayout;
        public RelativeLayout desciptionView;

        public MyViewHolder(View view) {

            super(view);

            title = view.findViewById(R.id.title);
            tvSize = view.findViewById(R.id.tvSize);
            tvDescription = view.findViewById(R.id.tvDescription);
            card_view = view.findViewById(R.id.card_view);
            main = view.findViewById(R.id.main);
            thumbnail = view.findViewById(R.id.thumbnail);
            ivArrow = view.findViewById(R.id.ivArrow);
            ProgressBar = view.findViewById(R.id.ProgressBar);
            expandLayout = view.findViewById(R.id.expandLayout);
            desciptionView = view.findViewById(R.id.desciptionView);
            tvDummyPrice = view.findViewById(R.id.tvDummyPrice);
            tvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);
        }
    }
}
