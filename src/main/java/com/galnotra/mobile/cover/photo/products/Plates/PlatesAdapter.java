/*
 * Binds a list of Childs2 items to image cards in a RecyclerView and opens PlatesModelActivity
 * when a card's image is tapped. Each card shows the item's name and its id, and loads the item's
 * app image through Glide while a progress bar spins. The id and name travel in the intent as "id"
 * and "model", the keys PlatesModelActivity reads in onCreate to load and title its list of
 * models.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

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

public class PlatesAdapter extends RecyclerView.Adapter<PlatesAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * changes the caller makes to this list appear only after a notify call on this adapter.
     */
    private List<Childs2> albumList;

    /**
     * Looks up the card's four views once per inflation, so each later bind of a recycled holder
     * reuses them instead of searching the layout again.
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


    public PlatesAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates album_plates with attachToRoot false, because the RecyclerView attaches the
        // item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_plates, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // The id gets a " ID" suffix, so an id of 42 shows as "42 ID".
        holder.count.setText(album.getId() + " ID");
        // Shown again on every bind because a recycled holder may have it hidden.
        holder.ProgressBar.setVisibility(View.VISIBLE);

        String img = album.getApp_image();
        // Disk caching uses ALL, so both the source and the transformed image are cached. The
        // listener hides the progress bar whether the load fails or succeeds, and both callbacks
        // return false, so Glide still handles the failure itself or cross-fades the drawable into
        // the thumbnail.
        GlideApp.with(mContext)
                    .load(img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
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
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        // A new listener is set on every bind and replaces the one a recycled holder carried, so a
        // tap always opens the item that is bound now, not an earlier one.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent favourite = new Intent(mContext, PlatesModelActivity.class);
                favourite.putExtra("id", album.getId());
                favourite.putExtra("model", album.getName());
                mContext.startActivity(favourite);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

}
