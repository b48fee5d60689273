/*
 * Binds puzzle product models to RecyclerView rows showing name, description, size, a rupee-string
 * price and a struck-through dummy price, with an expandable description and a Glide-loaded
 * thumbnail. The constructor points all three list fields at the caller's list and refills the
 * shared Constant.searchListValueResult_puzzles map, keyed by model id. A row tap passes the model
 * to one of two screens, chosen by fromWhere, through that screen's static reference. The filter
 * matches model names against the query and publishes a replacement list before refreshing the
 * rows.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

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

public class PuzzlesModelAdapter extends RecyclerView.Adapter<PuzzlesModelAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * The rows are bound from this list and counted from it; publishResults swaps it for a
     * filtered or restored list.
     */
    private List<Puzzles> albumList = new ArrayList<>();
    /**
     * Holds the list given to the constructor; filtering scans it and an empty query restores it,
     * so each query starts from the full set.
     */
    private List<Puzzles> TempAlbumList = new ArrayList<>();
    /**
     * Holds the last result of performFiltering, which is also handed back as the FilterResults
     * value.
     */
    private List<Puzzles> albumListFiltered = new ArrayList<>();
    public String title;
    /**
     * Compared with "CategoryActivityPuzzles" on each row tap to pick which screen receives the
     * selected model.
     */
    String fromWhere;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription, tvOriginalPrice, tvDummyPrice;
        public CardView card_view;
        public LinearLayout main;
        public ImageView thumbnail;
        public ImageView ivArrow;
        public LinearLayout expandLayout;
        public RelativeLayout desciptionView;

        /**
         * The Progress bar.
         */
        public ProgressBar ProgressBar;

        /**
         * Instantiates a new My view holder.
         *
         * @param view the view
         */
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
     * Instantiates a new Puzzles model adapter.
     *
     * @param mContext  the m context
     * @param albumList the album list
     * @param title     the title
     * @param fromWhere the calling screen
     */
    public PuzzlesModelAdapter(Context mContext, List<Puzzles> albumList, String title, String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        // All three fields share one list object here, so a filter never edits the caller's list;
        // it only reassigns albumList.
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
        this.fromWhere = fromWhere;

        // Clearing first drops entries from any earlier adapter; keys are String.valueOf(model
        // id), so a duplicate id keeps the later model.
        Constant.searchListValueResult_puzzles.clear();

        for (Puzzles aParentList : this.albumList) {
            Constant.searchListValueResult_puzzles.put(String.valueOf(aParentList.getModel_id()), aParentList);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_wall_puzzles, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Puzzles album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // For example, width "12" and height "18" give "Size : 12 X 18 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // OR-ing keeps the view's existing paint flags and adds strike-through; it is reapplied on
        // every bind.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Arrow and description visibility are both set on each bind because holders are recycled;
        // the expanded state lives on the model, not the view.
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
                    // A null fromWhere would throw here, and the catch below logs it instead of
                    // crashing the click.
                    if (fromWhere.equals("CategoryActivityPuzzles")) {
                        // If the target screen's static reference is null, the tap does nothing.
                        if (CategoryActivityPuzzles.referenceCategoryActivity != null) {
                            CategoryActivityPuzzles.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    } else {
                        if (PuzzlesModelActivity.referencePuzzlesModelActivity != null) {
                            PuzzlesModelActivity.referencePuzzlesModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }
                } catch (Exception e) {
                    Log.e("PuzzlesModelAdapter", "Row click handling failed", e);
                }
            }
        });

        //glide
        GlideApp.with(mContext).load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; the progress bar is
                        // hidden on failure too.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    // Returning false in both callbacks lets Glide still place the image into the
                    // thumbnail with the cross-fade; the listener only hides the progress bar.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

        // The toggle updates the model flag and the views at once; notifyDataSetChanged then
        // rebinds every row, which reapplies the same state from the models.
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (album.isExpand()) {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }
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
                // Per the Android Filter contract this runs on a worker thread, while
                // publishResults runs on the UI thread.
                String charString = charSequence.toString();
                // An empty query reuses the current albumList as the result instead of building a
                // new list.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<Puzzles> filteredList = new ArrayList<>();
                    for (Puzzles row : TempAlbumList) {

                        // match on model name, case-insensitive or exact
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
                // An empty query ignores the filter values and restores the constructor's list.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // The cast holds because a non-empty query always builds an ArrayList in
                    // performFiltering.
                    albumList = (ArrayList<Puzzles>) filterResults.values;
                }
                notifyDataSetChanged();
            }
        };
    }

}
