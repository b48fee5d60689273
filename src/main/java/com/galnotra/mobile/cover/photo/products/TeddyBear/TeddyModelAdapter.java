/*
 * Shows a list of teddy products in a RecyclerView, each row with name, size, two prices, a
 * Glide-loaded image and a description panel that can be expanded, and lets the list be searched
 * by name. The constructor takes one list and uses it as the shown list, the search source and the
 * last filter result, and also rebuilds a shared lookup in Constant keyed by model id. The filter
 * swaps which list the adapter shows, and getItemCount and onBindViewHolder both read that list. A
 * row tap hands the item to one of two activities through their static references, chosen by
 * fromWhere.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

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
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class TeddyModelAdapter extends RecyclerView.Adapter<TeddyModelAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * The list currently shown; getItemCount and onBindViewHolder read it, and publishResults
     * replaces it.
     */
    private List<Teddy> albumList = new ArrayList<>();
    /**
     * The full product list; non-empty searches always scan this one, and an empty query restores
     * it as the shown list.
     */
    private List<Teddy> TempAlbumList = new ArrayList<>();

    /**
     * Result of the last filter pass, set on each performFiltering call.
     */
    private List<Teddy> albumListFiltered = new ArrayList<>();
    public String title;
    /**
     * Picks the click target: "CategoryActivityTeddy" sends taps to that activity, and any other
     * value sends them to TeddyModelActivity.
     */
    String fromWhere;

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is on the model name only, with both sides lowercased, so a query of
                // "Bear" matches a name such as "Teddy bear".
                String charString = charSequence.toString();
                List<Teddy> list = new ArrayList<>();
                if (charString.isEmpty()) {
                    // For an empty query nothing is scanned; publishResults then shows
                    // TempAlbumList rather than this value.
                    albumListFiltered = albumList;
                } else {
                    for (Teddy item : TempAlbumList) {
                        if (item.getModalName().toLowerCase().contains(charString.toLowerCase()) || item.getModalName().contains(charSequence)) {
                            list.add(item);
                        }
                    }
                    albumListFiltered = list;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = albumListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Clearing the search shows the full list again.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    albumList = (ArrayList<Teddy>) filterResults.values;
                }

                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,tvDescription, tvSize;
        public ImageView thumbnail, ivArrow;
        public ProgressBar ProgressBar;
        public TextView tvOriginalPrice, tvDummyPrice;
        public LinearLayout main,expandLayout;
        public CardView card_view;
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
     * All three list fields start as the same list object, so before any search the shown list and
     * the search source are identical.
     */
    public TeddyModelAdapter(Context mContext, List<Teddy> homeModelArrayList, String title, String fromWhere) {
        this.mContext = mContext;
        this.albumList = homeModelArrayList;
        this.albumListFiltered = homeModelArrayList;
        this.TempAlbumList = homeModelArrayList;
        this.title = title;
        this.fromWhere = fromWhere;

        // The shared lookup is cleared first so it only holds items from the list this adapter was
        // built with, keyed by the model id turned into a string.
        Constant.searchListValueResult_teddy.clear();
        for (Teddy model : this.albumList) {
            Constant.searchListValueResult_teddy.put(String.valueOf(model.getModel_id()), model);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_teddy_model, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every view is set on each bind because row views are reused, so a reused row must not
        // keep another item's text or state.
        final Teddy album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // Width 10 and height 12 give "Size : 10 X 12 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");

        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // The flag is OR-ed onto the existing paint flags, so the old price stays struck through
        // and other flags are kept when the row is bound again.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The expanded state is stored on the Teddy item, not the view, so a row keeps its open or
        // closed state after scrolling away and back.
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
                    // A null fromWhere throws here; the catch below swallows it, and the tap then
                    // does nothing.
                    if (fromWhere.equals("CategoryActivityTeddy")) {
                        // The static reference is checked because that activity may not be alive,
                        // in which case the tap is ignored.
                        if (CategoryActivityTeddy.referenceCategoryActivity != null) {
                            CategoryActivityTeddy.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    } else {
                        if (TeddyModelActivity.referenceTeddyModelActivity != null) {
                            TeddyModelActivity.referenceTeddyModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });


        // The progress bar is hidden in both listener callbacks, so it disappears whether the
        // image loads or fails.
        GlideApp.with(mContext)
                .load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual. The progress bar
                        // is hidden here too, so a failed load does not leave it visible.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the image into the thumbnail itself, with
                        // the cross-fade set below.
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's flag is flipped and the arrow and panel are updated right away to
                // match it.
                if (album.isExpand()) {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }
                // This rebinds every row; the rebind reads the flag just set, so the views stay
                // consistent with it.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows whichever list the filter last published, so the row count always matches what
        // onBindViewHolder indexes into.
        return albumList.size();
    }
}
