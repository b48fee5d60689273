/*
 * Binds a list of Childs2 items to rows that show each item's name and id and load its image from
 * a URL with Glide, with a spinner visible during the load. Tapping a row's image opens
 * MouseModelActivity with the item's id and name as the "id" and "model" extras, which that
 * activity reads in onCreate. The constructor stores the given list itself, so onBindViewHolder
 * and getItemCount read whatever that list holds at the time of each call.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.Childs2;

import java.util.List;

public class MouseAdapter extends RecyclerView.Adapter<MouseAdapter.MyViewHolder> {

    private Context mContext;
    private List<Childs2> albumList;

    /**
     * Looks up the four child views once per inflated row, so binding a recycled row reuses them
     * without searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail;
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.count);
            thumbnail = view.findViewById(R.id.thumbnail);
            ProgressBar = view.findViewById(R.id.ProgressBar);
        }
    }


    public MouseAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_mouse_pad, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // The count label shows the numeric id with a suffix, so an item with id 42 reads "42 ID".
        holder.count.setText(album.getId() + " ID");
        // The spinner is shown again on every bind because a recycled holder may still have it
        // hidden from the load of an earlier item.
        holder.ProgressBar.setVisibility(View.VISIBLE);


        // loading album cover using Glide library
        String url = album.getApp_image();

        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk. The
        // listener hides the spinner whether the load fails or succeeds, and the result
        // cross-fades into the thumbnail.
        GlideApp.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false leaves failure handling to Glide; the spinner is hidden here.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the loaded drawable into the thumbnail itself.
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

        // A new listener is set on every bind and captures this position's final item, so a
        // recycled holder opens the item it currently shows.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, MouseModelActivity.class);
                intent.putExtra("id", album.getId());
                intent.putExtra("model", album.getName());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
