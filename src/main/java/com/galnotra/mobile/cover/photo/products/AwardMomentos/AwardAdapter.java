/*
 * Binds a list of Childs2 items to RecyclerView rows, each showing a name, an id caption and an
 * image loaded with Glide. On each bind the row's progress bar is shown, the image load starts,
 * and the load listener hides the bar whether the load succeeds or fails. Tapping the image starts
 * AwardModelActivity with the item's id and name as extras. The constructor keeps the given list
 * by reference, so later changes to that list reach the adapter only after it is notified.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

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

public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Read on every bind and by getItemCount, so it must not be null once the adapter is attached.
     */
    private List<Childs2> albumList;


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


    public AwardAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_award, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // The id is joined with a suffix, so for example id 12 shows as "12 ID".
        holder.count.setText(album.getId() + " ID");
        // The bar is made visible again on every bind because a recycled holder may still have it
        // hidden from a previous row's finished load.
        holder.ProgressBar.setVisibility(View.VISIBLE);
        String img=album.getApp_image();
        // loading album cover using Glide library
        GlideApp.with(mContext).load(img).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false leaves failure handling to Glide; this listener only hides the
                // bar.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false still lets Glide set the drawable on the target.
                holder.ProgressBar.setVisibility(View.GONE);
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

        // A new listener replaces the old one on each bind and captures this bind's album, so a
        // recycled holder opens the item it currently shows.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, AwardModelActivity.class);

                i.putExtra("id", album.getId());
                i.putExtra("model", album.getName());
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }


}
