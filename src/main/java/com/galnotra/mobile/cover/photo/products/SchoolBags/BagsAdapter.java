/*
 * Shows a list of Childs2 entries as rows with a name, an "<id> ID" label and a Glide-loaded
 * image. Tapping the image opens BagsModelActivity with the entry's id and name as Intent extras.
 * The list is stored as given and read on every bind and count; there is no filtering.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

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

public class BagsAdapter extends RecyclerView.Adapter<BagsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference as passed in, so the adapter sees any change the caller makes to this
     * list.
     */
    private List<Childs2> albumList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail;

        /**
         * The Progress bar.
         */
        public ProgressBar ProgressBar;

        /**
         * Instantiates a new My view holder.
         *
         * @param view the view
         */
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.count);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            ProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
        }
    }

    /**
     * Instantiates a new Bags adapter.
     *
     * @param mContext  the m context
     * @param albumList the album list
     */
    public BagsAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_bags, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Childs2 album = albumList.get(position);
        holder.title.setText(album.getName());
        // String concatenation builds the label; for example, id 7 shows "7 ID".
        holder.count.setText(album.getId() + " ID");
        // Shown again on each bind because recycled holders may have had it hidden by an earlier
        // load; the listener hides it when this load ends.
        holder.ProgressBar.setVisibility(View.VISIBLE);

        String image = album.getApp_image();
        //glide
        GlideApp.with(mContext).load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false leaves failure handling to Glide.
                        return false;
                    }

                    // Returning false in both callbacks lets Glide still set the image or error
                    // placeholder on the thumbnail; only the progress bar is handled here.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);

        // Only the thumbnail takes the tap, not the whole row.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BagsModelActivity.class);
                // The extras "id" and "model" carry this entry's id and name to BagsModelActivity.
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
