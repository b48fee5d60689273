/*
 * RecyclerView adapter that shows key chain models as cards with name, size, a struck-through
 * dummy price, the real price, a Glide-loaded image and a collapsible description. albumList is
 * the list being shown and read by binding and item count, while TempAlbumList keeps the list
 * given to the constructor and is the source every non-empty search scans. The filter builds a
 * matching list and swaps it into albumList before notifying the view. Tapping a card's main area
 * passes the model to the activity's static reference, and the expand state lives on each model so
 * it survives view recycling.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Lists key chain models with an expandable description, filtered by model name; tapping a model
 * hands it to KeychainModelActivity.
 */
public class KeychainModelAdapter extends RecyclerView.Adapter<KeychainModelAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * List the rows are bound from; the filter replaces it with a match list or restores it from
     * TempAlbumList.
     */
    private List<KeychainModel> albumList = new ArrayList<>();
    /**
     * Full list kept so each search scans every model, not just the current matches.
     */
    private List<KeychainModel> TempAlbumList = new ArrayList<KeychainModel>();
    private List<KeychainModel> albumListFiltered = new ArrayList<>();
    public String title;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDummyPrice, tvOriginalPrice, tvDescription;
        public ImageView thumbnail;
        public LinearLayout main, expandLayout;
        public ImageView ivArrow;
        public RelativeLayout desciptionView;
        public CardView card_view;
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            tvSize = (TextView) view.findViewById(R.id.tvSize);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            card_view = (CardView) view.findViewById(R.id.card_view);
            main = (LinearLayout) view.findViewById(R.id.main);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
            ProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
            expandLayout = (LinearLayout) view.findViewById(R.id.expandLayout);
            desciptionView = (RelativeLayout) view.findViewById(R.id.desciptionView);
            tvDummyPrice = (TextView) view.findViewById(R.id.tvDummyPrice);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tvOriginalPrice);
        }
    }

    /**
     * All three list fields point at the same caller-owned list instance until a filter result
     * replaces albumList or albumListFiltered.
     */
    public KeychainModelAdapter(Context mContext, List<KeychainModel> albumList, String title) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_keychain_model, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes the currently shown list, so after a search it refers to the filtered
        // rows.
        final KeychainModel album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // Width 2 and height 3 give "Size : 2 X 3 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        // The currency string from resources is prefixed directly to the price, with no separator
        // added.
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // OR-ing keeps the view's other paint flags and adds strike-through to mark the dummy
        // price as the old one.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Recycled holders may carry another model's arrow and visibility, so both are reset from
        // the model's stored flag on every bind.
        if (!album.isExpand()) {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }
        // The static activity reference is checked for null before use, and any exception from the
        // handoff is caught and dropped, so a tap then does nothing.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (KeychainModelActivity.referencePhoneModelActivity != null) {
                        KeychainModelActivity.referencePhoneModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }
                } catch (Exception e) {
                }
            }
        });
        // The progress bar is hidden whether the load fails or succeeds; returning false in both
        // callbacks lets Glide go on and set the image or its failure state itself.
        GlideApp.with(mContext).load(album.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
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
        }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);
        // Toggles the stored flag together with the arrow and description, so a later rebind shows
        // the same state.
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
                                                       // Rebinds every row, not just this one; each bind
                                                       // rereads the model's flag, so the views stay
                                                       // consistent.
                                                       notifyDataSetChanged();
                                                   }
                                               }
        );
    }


    @Override
    public int getItemCount() {
        // Counts the shown list, so it shrinks to the number of matches while a search is active.
        return albumList.size();
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Android runs performFiltering off the main thread
        // and publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query yields the current albumList as the result, but publishResults
                // restores TempAlbumList for empty queries anyway.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<KeychainModel> filteredList = new ArrayList<>();
                    for (KeychainModel row : TempAlbumList) {
                        // Lowercasing both sides makes the match case-insensitive, so the query
                        // "ring" keeps a model named "Key RING Round"; the second test is a
                        // case-sensitive substring check.
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase()) || row.getModalName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    albumListFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // The match list travels to publishResults through values.
                filterResults.values = albumListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty query brings back the full list; otherwise the match list from
                // performFiltering becomes what is shown.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    albumList = (ArrayList<KeychainModel>) filterResults.values;
                }
                // Redraws all rows so the item count and bindings follow the new list.
                notifyDataSetChanged();

            }
        };
    }

}
