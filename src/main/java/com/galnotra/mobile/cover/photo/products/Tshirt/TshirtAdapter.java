/*
 * Adapter for a RecyclerView that shows each Childs2 item as a card with its name, an "<id> ID"
 * label and an image loaded by Glide while a progress bar spins. Tapping the image opens
 * TshirtModelActivity for that item. The adapter reads the list it was given on every bind and
 * count, so changes made to that list appear after the usual notify calls.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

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

public class TshirtAdapter extends RecyclerView.Adapter<TshirtAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept as the caller's list reference; getItemCount and onBindViewHolder both read it
     * directly, so a null list would throw.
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
            ProgressBar = view.findViewById(R.id.ProgressBar);

        }
    }


    public TshirtAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_tshirt, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // An item with id 12 is labelled "12 ID".
        holder.count.setText(album.getId() + " ID");

        // loading album cover using Glide library
        holder.ProgressBar.setVisibility(View.VISIBLE);
        String image_url = album.getApp_image();
        // The progress bar is shown before the request, and each listener callback hides it again;
        // returning false lets Glide still display the image or its error handling.
        GlideApp.with(mContext)
                .load(image_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // On failure the progress bar is hidden too; returning false leaves the
                        // error handling to Glide.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        // Set again on every bind and capturing the final album of this position, so a recycled
        // holder opens the item it currently shows rather than a previous one.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TshirtModelActivity.class);
                // Passes the item under the extras "id" and "model" (its name) to the next screen.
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
