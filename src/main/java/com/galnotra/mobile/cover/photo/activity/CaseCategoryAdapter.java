/*
 * Binds CaseCategoryModel items into grid cells that each show a name and a thumbnail loaded by
 * Glide; tapping a cell opens CaseListActivity with that model and the fromWhere value. Three list
 * references all start as the same list passed in: albumList is what is shown and counted,
 * TempAlbumList keeps the full set that searches match against, and albumListFiltered holds the
 * last filter result. The filter builds a new list off the main thread, and publishResults then
 * points albumList at it, or back at TempAlbumList for an empty query, before refreshing every
 * row.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CaseCategoryAdapter extends RecyclerView.Adapter<CaseCategoryAdapter.MyViewHolder> implements Filterable {
    /**
     * Both getItemCount and onBindViewHolder read this list, and publishResults replaces it, so
     * adapter positions always index the current albumList.
     */
    public List<CaseCategoryModel> albumList = new ArrayList<>();
    /**
     * Not reassigned anywhere in this class after construction, so it keeps the full list while
     * albumList holds a filtered one.
     */
    public List<CaseCategoryModel> TempAlbumList = new ArrayList<>();
    public List<CaseCategoryModel> albumListFiltered = new ArrayList<>();
    public Activity activity;

    public String fromWhere;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryTitle;
        public LinearLayout main;
        public ImageView modelImage;

        public MyViewHolder(View view) {
            super(view);
            categoryTitle = view.findViewById(R.id.categoryTitle);
            main = view.findViewById(R.id.main);
            modelImage = view.findViewById(R.id.modelImage);


        }
    }

    public CaseCategoryAdapter(Activity activity, List<CaseCategoryModel> albumList, String fromWhere) {
        this.activity = activity;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.fromWhere = fromWhere;
        try {
            // Construction also calls Utils.deleteCache, and any exception from that call is
            // ignored so the adapter is still created.
            Utils.deleteCache(activity);
        } catch (Exception w) {

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.case_category_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CaseCategoryModel album = albumList.get(position);
        holder.categoryTitle.setText(album.getName());

        // A new listener is set on every bind, so a recycled holder always opens the item it
        // currently shows.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, CaseListActivity.class);
                i.putExtra("model", album);
                i.putExtra("fromWhere", fromWhere);
                activity.startActivity(i);
            }
        });

        try {
            String imageUrl = album.getN_thumb_image();

            // DiskCacheStrategy.ALL caches both the original and the transformed image on disk.
            // Both listener methods return false, so Glide still does its normal success and
            // failure handling for the ImageView.
            GlideApp.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.modelImage);

        } catch (Exception w) {

        }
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
                // Filter runs this method on a worker thread, so it only builds a list and leaves
                // the view refresh to publishResults.
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<CaseCategoryModel> filteredList = new ArrayList<>();
                    // match against the full list, not the currently shown one
                    for (CaseCategoryModel row : TempAlbumList) {
                        // For example, the query "case" matches a row named "Back Case" because
                        // "back case" contains "case".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence)) {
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
                // An empty query restores the full list directly and ignores filterResults.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // In this branch values is the ArrayList built in performFiltering, so the
                    // cast holds.
                    albumList = (ArrayList<CaseCategoryModel>) filterResults.values;
                }
                // Every row is redrawn, because the old and new lists are not compared.
                notifyDataSetChanged();
            }
        };
    }
}
