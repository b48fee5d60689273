/*
 * Lists school bag models in a RecyclerView, where each row shows an image, name, size, two prices
 * and a collapsible description, and lets the user search the list by model name. The constructor
 * stores the given list in three fields and fills a shared lookup map keyed by model id. Binding
 * reads albumList, which the filter swaps between the full list in TempAlbumList and a list of
 * matches. The expand state is kept on each Bags item, so it survives row recycling. Tapping a row
 * hands the item to one of two activities, chosen by fromWhere.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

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

public class BagsModelAdapter extends RecyclerView.Adapter<BagsModelAdapter.MyViewHolder> implements Filterable {

    /**
     * Chooses which activity receives row taps: only the exact value "CategoryActivityBags" routes
     * to the category screen, and any other value goes to the model screen.
     */
    String fromWhere;
    public String title;
    private Context mContext;
    /**
     * The list currently shown; getItemCount and onBindViewHolder read it, and publishResults
     * replaces it after each search.
     */
    private List<Bags> albumList = new ArrayList<>();
    /**
     * Holds the list as passed to the constructor; every search scans it, and an empty query
     * restores it.
     */
    private List<Bags> TempAlbumList = new ArrayList<>();
    private List<Bags> albumListFiltered = new ArrayList<>();

    public BagsModelAdapter(Context mContext, List<Bags> albumList, String title, String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        // All three fields start as the same list object, so until a filter runs they all see the
        // same items.
        this.TempAlbumList = albumList;
        this.title = title;
        this.fromWhere = fromWhere;

        // Clearing first leaves the map holding only this adapter's items; keys are the model ids
        // as strings, so two bags with one id leave only the later one.
        Constant.searchListValueResult_schoolBags.clear();
        for (Bags album_values : BagsModelAdapter.this.albumList) {
            Constant.searchListValueResult_schoolBags.put(String.valueOf(album_values.getModel_id()), album_values);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_bags_model, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Bags album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());

        // A width of 12 and a height of 16 give "Size : 12 X 16 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // OR-ing keeps the view's existing paint flags and adds strike-through, so the dummy price
        // shows crossed out next to the real price.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A recycled holder may still show another item's arrow and description state, so both are
        // reset from this item's flag on every bind.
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
                    // The listener captures the item bound here; the static activity references
                    // are null-checked, so a tap does nothing when the target activity has not set
                    // its reference.
                    if (fromWhere.equals("CategoryActivityBags")) {
                        if (CategoryActivityBags.referenceCategoryActivity != null) {
                            CategoryActivityBags.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    } else {
                        if (BagsModelActivity.referenceBagsModelActivity != null) {
                            BagsModelActivity.referenceBagsModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        //loading album cover using Glide library
        GlideApp.with(mContext).load(album.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false in both callbacks lets Glide still handle the
                        // target itself.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hiding the spinner on failure too means a bad image URL does not leave
                        // it running over an empty thumbnail.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        // Toggles the flag on the Bags item and updates this holder at once; the rebind that
        // notifyDataSetChanged triggers then redraws every visible row from these flags.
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
                BagsModelAdapter.this.notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the list being shown, so after a search this is the number of matches, possibly
        // zero.
        return albumList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription;
        public ImageView thumbnail, ivArrow;
        public CardView card_view;
        public LinearLayout main, expandLayout;
        public RelativeLayout desciptionView;
        public TextView tvOriginalPrice, tvDummyPrice;
        public ProgressBar ProgressBar;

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

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // For an empty query the result just points at albumList; publishResults ignores
                // it in that case and restores TempAlbumList instead.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<Bags> filteredList = new ArrayList<>();
                    // search the full list, not the result of the previous query
                    for (Bags row : TempAlbumList) {
                        // The first test is a case-insensitive substring match, so the query
                        // "Blue" becomes "blue" and matches "Navy blue bag"; the second test
                        // checks the raw query case-sensitively.
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase()) || row.getModalName().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }
                    // A new list is built for each query, so TempAlbumList is never changed by
                    // searching.
                    albumListFiltered = filteredList;
                }

                final FilterResults filterResults = new FilterResults();
                filterResults.values = albumListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A zero-length query shows the full list again; any other query shows its
                // matches, and an empty match list gives zero rows.
                if (constraint.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // The cast holds because performFiltering stores an ArrayList in values for
                    // every non-empty query.
                    albumList = (ArrayList<Bags>) results.values;
                }
                notifyDataSetChanged();
            }
        };
    }

}
