/*
 * Shows cushion models in a RecyclerView, one card per model with name, size, prices, an
 * expandable description and an image loaded through Glide, and filters the rows by model name.
 * The constructor also fills the shared static map Constant.searchListValueResult_cushions, keyed
 * by model id. Tapping a card hands the model to the static CushionModelActivity reference.
 * Tapping the expand row toggles a flag stored on the model itself. Filtering reads TempAlbumList
 * and swaps albumList, the list that onBindViewHolder and getItemCount read.
 */
package com.galnotra.mobile.cover.photo.products.Cushions;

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

public class CushionModelAdapter extends RecyclerView.Adapter<CushionModelAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<CushionModel> albumList = new ArrayList<CushionModel>();
    /**
     * Keeps the full list. The filter searches it and restores albumList from it when the query is
     * empty.
     */
    private List<CushionModel> TempAlbumList = new ArrayList<CushionModel>();
    private List<CushionModel> albumListFiltered = new ArrayList<CushionModel>();
    public String title;

    /**
     * All three lists start as the same list object passed in. The filter builds new lists rather
     * than modifying it, and only reassigns albumList.
     */
    public CushionModelAdapter(Context mContext, List<CushionModel> albumList, String title) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
        // Clears the static map first, so it holds only this adapter's models. If two models share
        // an id, the later one wins: two models with id 5 leave the second under key "5".
        Constant.searchListValueResult_cushions.clear();

        for (CushionModel cushionModel : albumList) {
            Constant.searchListValueResult_cushions.put(String.valueOf(cushionModel.getModel_id()), cushionModel);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_cushion_model, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Reads albumList, which after filtering holds only the matches, so position indexes the
        // filtered rows.
        final CushionModel album = albumList.get(position);

        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());

        // ORs in the strike-through flag so the view's other paint flags stay set.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Sets the arrow and visibility from the model's stored flag, because a recycled holder
        // may still show the previous row's state.
        if (!album.isExpand()) {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The activity reference is static and may be null, in which case the tap does
                    // nothing. Any exception from the fetch is logged instead of ending the click
                    // handler abnormally.
                    if (CushionModelActivity.referenceCushionModelActivity != null) {
                        CushionModelActivity.referenceCushionModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }
                } catch (Exception e) {
                    Log.e("CushionModelAdapter", "Failed to fetch data for " + album.getModalName(), e);
                }
            }
        });

        // The progress bar is hidden when loading succeeds or fails; returning
        // false in both callbacks lets Glide still update the image view itself.
        GlideApp.with(mContext).load(album.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                holder.ProgressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                holder.ProgressBar.setVisibility(View.GONE);
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

        // Updates the views directly and also writes the flag to the model, so the next bind of
        // this row shows the same state.
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (album.isExpand()) {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }

                // Rebinds the rows, which runs onBindViewHolder again and issues a new Glide
                // request for each bound row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts albumList, so after filtering the count equals the number of matches.
        return albumList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription, tvOriginalPrice, tvDummyPrice;
        public CardView card_view;
        public LinearLayout main, expandLayout;
        public ImageView thumbnail, ivArrow;
        public ProgressBar ProgressBar;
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

    /**
     * Returns a new Filter on each call. performFiltering builds the result list, and
     * publishResults installs it into albumList and refreshes the view.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // For an empty query this yields albumList. publishResults ignores that value for
                // an empty query and restores TempAlbumList instead.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<CushionModel> filteredList = new ArrayList<>();
                    // Always scans TempAlbumList, so each query is matched against the full list
                    // rather than the previous result. For example, typing "ro" and then "r" both
                    // scan every model.
                    for (CushionModel row : TempAlbumList) {

                        // match on the model name, case-insensitively or as typed
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase()) || row.getModalName().contains(charSequence)) {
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
                // Checks the query length again so that an empty query restores the full list.
                // Otherwise it installs the list built in performFiltering.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    albumList = (ArrayList<CushionModel>) filterResults.values;
                }
                notifyDataSetChanged();
            }
        };
    }

}
