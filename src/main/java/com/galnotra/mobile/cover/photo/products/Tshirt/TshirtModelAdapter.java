/*
 * Shows T-shirt models in a RecyclerView, each with name, size, prices, a thumbnail and a
 * collapsible description, and lets the list be narrowed by name. The constructor keeps the full
 * list and fills a shared map in Constant keyed by model id. The filter swaps the displayed list
 * between that full list and a matching subset, and binding always reads the displayed list. Each
 * row's expanded state lives on its model, so it survives view recycling. Tapping a row hands the
 * model to the activity chosen by fromWhere.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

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

public class TshirtModelAdapter extends RecyclerView.Adapter<TshirtModelAdapter.MyViewHolder> implements Filterable {

    public String title;
    /**
     * Picks which activity receives row taps; only the exact value "CategoryActivityTshirt"
     * selects the category screen, and any other value goes to the model screen.
     */
    String fromWhere;
    private Context mContext;
    /**
     * The list currently shown and bound; publishResults replaces it with each filter result.
     */
    private List<TshirtModel> albumList = new ArrayList<>();
    /**
     * The full list given to the constructor; filtering always scans this one, so a narrower query
     * is never limited to an earlier result.
     */
    private List<TshirtModel> TempAlbumList = new ArrayList<>();
    private List<TshirtModel> albumListFiltered = new ArrayList<TshirtModel>();

    /**
     * All three lists start as the same list object, so the full set is shown until a filter runs.
     */
    public TshirtModelAdapter(Context mContext, List<TshirtModel> albumList, String searchText, String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = searchText;
        this.fromWhere = fromWhere;
        // The shared map is cleared first so only this adapter's models remain; if two models
        // share an id, the later one overwrites the earlier.
        Constant.searchListValueResult_tshirt.clear();
        for (TshirtModel mobileCaseModel : this.albumList) {
            Constant.searchListValueResult_tshirt.put(String.valueOf(mobileCaseModel.getModel_id()), mobileCaseModel);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_tshirt_model, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads from albumList, which may be a filtered subset, so position always matches what
        // getItemCount reports.
        final TshirtModel album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight()+ " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // The strike-through flag is ORed into the existing paint flags, so other flags on the
        // view are kept.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // A recycled holder may still show another row's state, so both visibility and arrow are
        // set from the model on every bind.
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
                    // Calls equals on fromWhere, so a null fromWhere throws here; the surrounding
                    // catch ignores it and the tap does nothing.
                    if (fromWhere.equals("CategoryActivityTshirt")) {
                        if (CategoryActivityTshirt.referenceCategoryActivity != null) {
                            CategoryActivityTshirt.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    } else {
                        if (TshirtModelActivity.referencePhoneModelActivity != null) {
                            TshirtModelActivity.referencePhoneModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // The progress bar is hidden in both callbacks. Returning false lets Glide still apply its
        // own failure handling or place the image into the thumbnail.
        GlideApp.with(mContext)
                .load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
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
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        // Flips the flag stored on the model and updates this holder at once; notifyDataSetChanged
        // then rebinds every row from its model.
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
        // A new Filter is built on each call. performFiltering runs off the UI thread, and
        // publishResults applies its result on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();

                // For an empty query the result is just the current albumList; publishResults
                // ignores it and restores TempAlbumList.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<TshirtModel> filteredList = new ArrayList<>();
                    // For example, the query "neck" matches a model named "V Neck Tee", because
                    // both sides are lowercased before the substring test.
                    for (TshirtModel row : TempAlbumList) {

                        // match on the model name, ignoring case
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

                // Uses the query length, not the result, to decide. Clearing the query always
                // brings back the full list, even after several narrower searches.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // The cast holds because the non-empty path always builds its result as an
                    // ArrayList.
                    albumList = (ArrayList<TshirtModel>) filterResults.values;

                }
                notifyDataSetChanged();

            }
        };
    }


    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription, tvDummyPrice, tvOriginalPrice;
        public CardView card_view;
        public ImageView thumbnail, ivArrow;
        public ProgressBar ProgressBar;
        public LinearLayout main;
        public RelativeLayout desciptionView;
        public LinearLayout expandLayout;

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
