/*
 * Fills a RecyclerView with Childs2 entries, one album_keychain row each, showing the name, an
 * "<id> ID" label and an image loaded through Glide. A progress bar covers each image until its
 * load ends. Tapping an image opens KeychainModelActivity with that entry's id and name as extras.
 * The adapter keeps the list it was given, so the list's size and contents at bind time decide
 * what the rows show.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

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

public class KeychainAdapter extends RecyclerView.Adapter<KeychainAdapter.MyViewHolder> {

    private Context mContext;
    private List<Childs2> albumList;

    public KeychainAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_keychain, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // The ID is string-concatenated with a suffix. An entry with id 12, for example, shows "12
        // ID".
        holder.count.setText(album.getId() + " ID");

        // Holders are recycled, so the spinner is reset on every bind. It is hidden once the
        // load succeeds or fails.
        holder.ProgressBar.setVisibility(View.VISIBLE);
        // The row image is whatever getApp_image returns. Glide gets this value as its model, so a
        // null URL counts as a failed load and hides the spinner through onLoadFailed.
        String url = album.getApp_image();

        // loading album cover using Glide library
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    // Hiding the spinner in both callbacks means that a broken image never leaves
                    // it spinning. Returning false lets Glide still show the image or its error
                    // drawable.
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
        // The listener is replaced on every bind, so a recycled row opens the entry that is
        // currently bound to it, not the one it showed before.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "id" and "model" keys must match what KeychainModelActivity reads.
                Intent intent = new Intent(mContext, KeychainModelActivity.class);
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

    /**
     * Looks up the four row views once per inflated row, so that each bind only updates their
     * content.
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
}
