/*
 * Shows wall decor models as cards in a RecyclerView, each with its name, size, prices, a
 * thumbnail loaded by Glide and a description panel that can be expanded. The constructor keeps
 * the same list as the displayed, unfiltered and filtered list, and registers every model in a
 * shared map keyed by model id. onBindViewHolder fills a card from the displayed list and wires
 * two clicks: one toggles the model's expand flag and the other passes the model to an activity
 * chosen by fromWhere. The filter searches the unfiltered list by model name and swaps the
 * displayed list, which getItemCount and onBindViewHolder both read.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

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
import com.galnotra.mobile.cover.photo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class WallDecorModelAdapter extends RecyclerView.Adapter<WallDecorModelAdapter.MyViewHolder> implements Filterable {
    private Context mContext;
    /**
     * List currently shown. Filtering replaces it, so positions refer to the filtered rows while a
     * search is active.
     */
    private List<WallDecor> albumList = new ArrayList<WallDecor>();
    /**
     * Full list as given to the constructor, kept as the source every search runs over and
     * restored when the query is cleared.
     */
    private List<WallDecor> TempAlbumList = new ArrayList<WallDecor>();
    private List<WallDecor> albumListFiltered = new ArrayList<WallDecor>();
    /**
     * Compared against "CategoryActivityWallDecor" on click to decide which activity receives the
     * chosen model.
     */
    String fromWhere;
    public String title;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription, tvDummyPrice, tvOriginalPrice;
        public ProgressBar ProgressBar;
        public ImageView thumbnail, ivArrow;
        public CardView card_view;
        public LinearLayout expandLayout;
        public LinearLayout main;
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
     * At first all three lists point at the same list object, so nothing is filtered until
     * getFilter is used.
     */
    public WallDecorModelAdapter(Context mContext, List<WallDecor> albumList, String TITLE, String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        title = TITLE;
        this.fromWhere = fromWhere;

        // The shared map is cleared and refilled from the new list, so it holds the models of the
        // adapter built most recently, keyed by String.valueOf(model id).
        Constant.searchListValueResult_walldecors.clear();
        for (WallDecor album : this.albumList) {
            Constant.searchListValueResult_walldecors.put(String.valueOf(album.getModel_id()), album);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_wall_decor_model, parent, false);

        return new WallDecorModelAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final WallDecor album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // For example, width 12 and height 18 give "Size : 12 X 18 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // OR-ing keeps the view's existing paint flags and only adds the strike-through, marking
        // the dummy price as the crossed-out one.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Views are reused, so both branches must set the arrow and panel from the model's stored
        // flag, or a recycled card would keep the previous item's state.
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
                    // Any other value, null excepted, sends the model to WallDecorModelActivity
                    // instead. An exception thrown here, including from a null fromWhere, is
                    // caught and ignored, so the click then has no effect.
                    if (fromWhere.equals("CategoryActivityWallDecor")) {
                        if (CategoryActivityWallDecor.referenceCategoryActivity != null)
                            CategoryActivityWallDecor.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    } else {
                        if (WallDecorModelActivity.referenceWallDecorModelActivity != null)
                            WallDecorModelActivity.referenceWallDecorModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }
                } catch (Exception e) {

                }
            }
        });
        // The progress bar is hidden when an image arrives and also after a failed load.
        GlideApp.with(mContext).load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide finish its normal handling of the failure on
                        // the thumbnail target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into the thumbnail itself,
                        // with the cross-fade set below.
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the model rather than the holder, so the expanded state
                // stays with the item when the card is scrolled away and rebound.
                if (album.isExpand()) {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }
                // Rebinds every visible card; onBindViewHolder then reapplies the flag just set.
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
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    // For an empty query the result is the displayed list, but publishResults
                    // ignores it and restores the full list.
                    albumListFiltered = albumList;
                } else {
                    List<WallDecor> filteredList = new ArrayList<>();
                    // Searching TempAlbumList rather than albumList means a new query is checked
                    // against all models, not only the rows left by the previous search. For
                    // example, "frame" matches "Wooden Frame" through the lower-case check.
                    for (WallDecor row : TempAlbumList) {

                        // match on the model name, case-insensitively or as typed
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase()) || row.getModalName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    albumListFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // The list goes back inside FilterResults; publishResults reads it from there.
                filterResults.values = albumListFiltered;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A zero-length query brings back the full list. Otherwise the filtered list
                // becomes the displayed one, and notifyDataSetChanged redraws the cards with the
                // new count.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    albumList = (ArrayList<WallDecor>) filterResults.values;

                }
                notifyDataSetChanged();
            }
        };
    }
}
