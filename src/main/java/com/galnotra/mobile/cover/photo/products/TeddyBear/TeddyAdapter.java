/*
 * Shows a list of Childs2 entries as cards with a name, an id label and a remote image, and opens
 * TeddyModelActivity when an image is tapped. onCreateViewHolder inflates album_teddy rows, and
 * onBindViewHolder fills a recycled holder for a list position. Binding starts a Glide load whose
 * listener hides the row spinner. The tap passes the entry's id and name on as intent extras.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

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

/**
 * Reads albumList on every bind and count, so the list is the only source of rows.
 */
public class TeddyAdapter extends RecyclerView.Adapter<TeddyAdapter.MyViewHolder> {

    private List<Childs2> albumList;
    private Context mContext;


    /**
     * Stores the context and list references as given, without copying. mContext is used both to
     * start Glide requests and to launch the next activity.
     */
    public TeddyAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;

    }

    /**
     * Looks up the row views once per inflated layout so that rebinding a recycled row needs no
     * further findViewById calls.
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


    @Override
    public TeddyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while still
        // using the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_teddy, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Position comes from the RecyclerView and must lie below getItemCount, or List.get
        // throws.
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // The label is the id followed by " ID", so an id of 7 shows as "7 ID".
        holder.count.setText(album.getId() + " ID");
        // Holders are recycled, so the spinner is shown again on every bind. The image load
        // hides it once it either succeeds or fails.
        holder.ProgressBar.setVisibility(View.VISIBLE);

        String url = album.getApp_image();
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so scrolling
        // back to a row can load from cache.
        GlideApp.with(mContext).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);

                        // Returning false lets Glide go on and apply its own failure handling to
                        // the target, as if no listener were set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);

                        // Returning false here lets Glide put the image into the thumbnail with
                        // the cross-fade below.
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())

                .into(holder.thumbnail);

        // The listener captures this bind's album, so a recycled row opens the entry it was last
        // bound to.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TeddyModelActivity.class);
                // TeddyModelActivity reads "id" with getIntExtra and a default of 0, so the value
                // is found there only when it is put as an int.
                intent.putExtra("id", album.getId());
                intent.putExtra("model", album.getName());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, read fresh each time it is called.
        return albumList.size();
    }
}
