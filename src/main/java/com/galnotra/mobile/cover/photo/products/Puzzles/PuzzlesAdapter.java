/*
 * Shows a list of Childs2 items in a RecyclerView, one album_puzzles row each, with name, an id
 * label and a thumbnail. Glide loads the thumbnail from the item's app image URL while a progress
 * bar is visible, and hides the bar once the load succeeds or fails. Tapping a thumbnail opens
 * PuzzlesModelActivity with that item's id and name as extras.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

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

public class PuzzlesAdapter extends RecyclerView.Adapter<PuzzlesAdapter.MyViewHolder> {

    /**
     * Held by reference; getItemCount reads its live size, so whoever changes the list has to
     * notify the adapter.
     */
    private List<Childs2> albumList;
    private Context mContext;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail;
        /**
         * The field shares its name with the ProgressBar type; in the cast below Java still reads
         * the name as the type.
         */
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.count);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            ProgressBar=(ProgressBar)view.findViewById(R.id.ProgressBar);

        }
    }


    public PuzzlesAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_puzzles, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // For an id of 42 this shows "42 ID".
        holder.count.setText(album.getId() + " ID");
        // Shown on every bind because holders are reused.
        holder.ProgressBar.setVisibility(View.VISIBLE);
          String str=album.getApp_image();
        // DiskCacheStrategy.ALL caches both the downloaded source and the decoded result, and
        // into() replaces any earlier request still running on this reused ImageView.
        GlideApp.with(mContext).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its usual handling of the target
                // instead of treating the event as consumed.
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

        // Set on every bind so the listener captures the item now bound to this holder, not the
        // one it showed before reuse.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent inty=new Intent(mContext,PuzzlesModelActivity.class);
                // PuzzlesModelActivity receives the item's id under "id" and its name under
                // "model".
                inty.putExtra("id",album.getId());
                inty.putExtra("model",album.getName());
                mContext.startActivity(inty);
            }
        });

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }


}
