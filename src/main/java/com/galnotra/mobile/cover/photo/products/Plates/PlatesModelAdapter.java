/*
 * Shows plate models as cards in a RecyclerView, each with name, size, a struck-through dummy
 * price beside the real price, an expandable description and a Glide-loaded thumbnail. The
 * constructor fills the shared Constant.searchListValueResult_plates map. Tapping a card passes
 * its model to one of two activities, picked by fromWhere. The filter searches the full list by
 * model name and replaces albumList, the list that binding and the item count both read.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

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

public class PlatesModelAdapter extends RecyclerView.Adapter<PlatesModelAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * The list currently displayed; the filter swaps it between TempAlbumList and filtered
     * subsets.
     */
    private List<Plates> albumList = new ArrayList<>();
    /**
     * Full unfiltered list, used as the search source and restored when the query is cleared.
     */
    private List<Plates> TempAlbumList = new ArrayList<>();
    private List<Plates> albumListFiltered = new ArrayList<>();
    public String title;
    String fromWhere;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize,tvDescription,tvDummyPrice,tvOriginalPrice;
        public LinearLayout main,expandLayout;
        public CardView card_view;
        public ImageView thumbnail,ivArrow;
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
     * All three list fields start as the same list object the caller passed in, so nothing is
     * copied here. The shared map is cleared and then refilled with one entry per model, keyed by
     * the model id as a string; two models with the same id leave only the later one in the map.
     */
    public PlatesModelAdapter(Context mContext, List<Plates> albumList,String title,String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
        this.fromWhere = fromWhere;
        Constant.searchListValueResult_plates.clear();
        for (Plates category : this.albumList) {
            String name = String.valueOf(category.getModel_id());
            Constant.searchListValueResult_plates.put(name, category);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_plates_model, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Plates album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        holder.tvSize.setText("Size : "+album.getWidth()+" X "+album.getHeight()+" INCH");

        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs)+album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs)+album.getDummy_price());
        // The flag is OR-ed into the existing paint flags, so rebinding a recycled view keeps the
        // strike-through without clearing other flags.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Expanded state lives on the model, not the view, so a recycled holder shows each row's
        // own state.
        if(album.isExpand()){
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        }



        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    // Any other fromWhere value, including a different caller name, routes to
                    // PlatesModelActivity. Each target is reached through a static reference that
                    // is null-checked first.
                    if(fromWhere.equals("CategoryActivityPlates")){
                        if(CategoryActivityPlates.referenceCategoryActivity!=null)
                            CategoryActivityPlates.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }else{
                        if(PlatesModelActivity.referencePlatesModelActivity!=null)
                            PlatesModelActivity.referencePlatesModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }
                }catch (Exception e){

                }

            }
        });
        // loading album cover using Glide library
        GlideApp.with(mContext).load(album.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide handle the failure itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The spinner is hidden on both success and failure so it never stays over the
                // image; returning false lets Glide set the drawable itself.
                holder.ProgressBar.setVisibility(View.GONE);
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);


        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the model's flag and updates the arrow and description immediately,
                // before the full rebind below redraws every row from the models.
                if(album.isExpand()){
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                }else {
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
        // Counts the displayed list, so after filtering only the matches are laid out.
        return albumList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs this method on a worker thread, then hands the results to
                // publishResults on the UI thread.
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    // For an empty query, publishResults ignores these values and restores
                    // TempAlbumList instead.
                    albumListFiltered = albumList;
                } else {
                    List<Plates> filteredList = new ArrayList<>();
                    // search the full list, not the previously filtered one
                    for (Plates category : TempAlbumList) {
                        // The first test is case-insensitive: the query "round" matches "Round
                        // Plate" because both sides are lowercased. The second, case-sensitive
                        // test only adds matches the first already covers.
                        if (category.getModalName().toLowerCase().contains(charString.toLowerCase()) || category.getModalName().contains(constraint)) {
                            filteredList.add(category);
                        }
                    }
                    albumListFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = albumListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing the query restores the full list. For example, typing "ro" shows only
                // names containing it, and deleting both characters brings every plate back.
                if (constraint.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // The cast holds because the non-empty branch always stores an ArrayList.
                    albumList = (ArrayList<Plates>) results.values;
                }
                notifyDataSetChanged();
            }
        };
    }
}
