/*
 * Binds a list of Childs2 records to rows inflated from album_watch. Each row shows the record's
 * name, its id followed by " ID", and a thumbnail that Glide loads from the record's app image
 * URL. A spinner in the row is shown at bind time and hidden by the Glide listener when the load
 * ends. Tapping the thumbnail starts WatchModelActivity with the record's id and name as extras,
 * which that activity reads to fetch and title its model list.
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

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

public class WatchAdapter extends RecyclerView.Adapter<WatchAdapter.MyViewHolder> {

    /**
     * Used both for Glide requests and to start WatchModelActivity when a thumbnail is tapped.
     */
    private Context mContext;
    /**
     * Held by reference and read directly by onBindViewHolder and getItemCount, so the caller's
     * list and the adapter stay in step only if the adapter is notified after changes.
     */
    private List<Childs2> albumList;

    /**
     * Caches the four row views once per inflated row, so rebinding a recycled row does not repeat
     * the findViewById lookups.
     */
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


    public WatchAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_watch, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position indexes albumList directly, so it must stay within 0 to getItemCount() - 1.
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // The id is joined to the text by string concatenation, so an id of 12 shows as "12 ID".
        holder.count.setText(album.getId() + " ID");
        // Holders are recycled and an earlier load may have hidden the spinner, so it is made
        // visible again on every bind.
        holder.ProgressBar.setVisibility(View.VISIBLE);
        String xy = album.getApp_image();

        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // scrolling back to a row does not fetch the URL again.
        GlideApp.with(mContext).load(xy)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {


                        // The spinner is hidden here too, so a failed load does not leave it visible.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Returning false leaves Glide's default handling in place, so the
                        // drawable is still set into the thumbnail with the cross-fade.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        // A new listener is set on every bind and captures the final album local, so a tap always
        // opens the record that is currently bound to this recycled row.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The "id" and "model" keys must match the getIntExtra("id", 0) and
                // getStringExtra("model") calls in WatchModelActivity.onCreate.
                Intent intent = new Intent(mContext, WatchModelActivity.class);
                intent.putExtra("id", album.getId());
                intent.putExtra("model",album.getName());
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
