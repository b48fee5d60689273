/*
 * RecyclerView adapter that turns a list of Childs2 entries into rows. Each row shows the entry's
 * name, its id followed by " ID", and a thumbnail loaded through Glide with a progress bar shown
 * while it loads. Tapping the thumbnail starts CushionModelActivity with the entry's id and name.
 * The item count comes straight from the list passed to the constructor.
 */
package com.galnotra.mobile.cover.photo.products.Cushions;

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

public class CushionAdapter extends RecyclerView.Adapter<CushionAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The constructor stores the caller's list reference, so changes the caller makes to that list
     * show up here once the adapter is notified.
     */
    private List<Childs2> albumList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail;
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.count);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            ProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);

        }
    }


    public CushionAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_frame, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,  int i) {
        // Declared final so the click listener below captures this exact entry and not a later
        // position.
        final Childs2 album = albumList.get(i);
        holder.title.setText(album.getName());
        // An id of 12 shows as "12 ID".
        holder.count.setText(album.getId() + " ID");
        // Shown on every bind because a recycled holder may arrive with the bar hidden. It is
        // hidden once the load succeeds or fails.
        holder.ProgressBar.setVisibility(View.VISIBLE);

        // The image value is passed to Glide as stored on the entry.
        String app_image = album.getApp_image();

        // loading album cover using Glide library
        GlideApp.with(mContext).load(app_image).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            // Returning false leaves Glide to apply its own error handling to the target. The only
            // extra work here is hiding the bar.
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

        // Set again on every bind, replacing the listener from the holder's previous entry, so a
        // recycled row opens the right cushion.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CushionModelActivity.class);
                // The target activity reads the entry under the keys "id" and "model".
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
