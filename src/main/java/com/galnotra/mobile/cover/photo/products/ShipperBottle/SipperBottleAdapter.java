/*
 * Shows a list of Childs2 items as cards with a name, an id label and a remotely loaded thumbnail,
 * and opens SipperBottleModelActivity for the tapped item. onCreateViewHolder inflates the
 * album_tshirt layout, MyViewHolder caches its views, and onBindViewHolder fills them and starts a
 * Glide load. That load's listener hides the row's spinner whether the load succeeds or fails. The
 * constructor stores the caller's list as given, and every bind and count reads it.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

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

public class SipperBottleAdapter extends RecyclerView.Adapter<SipperBottleAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * getItemCount and onBindViewHolder read this list directly, so changes to the caller's list
     * show only after the caller notifies this adapter.
     */
    private List<Childs2> albumList;

    /**
     * Looks up the four child views once per inflated row, so each bind reuses them instead of
     * searching the view tree again.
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


    public SipperBottleAdapter(Context mContext, List<Childs2> albumList) {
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
        // The id is shown with a suffix: for example, an id of 7 becomes the text "7 ID".
        holder.count.setText(album.getId() + " ID");


        // Holders are recycled, so the spinner is shown again on every bind. Both listener
        // callbacks hide it.
        holder.ProgressBar.setVisibility(View.VISIBLE);
        String app_image = album.getApp_image();

        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // rows scrolled back into view load without fetching again.
        GlideApp.with(mContext)
                .load(app_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to put the drawable into the thumbnail
                        // and run the cross-fade.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false here also leaves failure handling to Glide, so the
                        // target is still told about the failure.
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        // The listener captures this bind's album, and rebinding a recycled holder replaces the
        // listener, so a tap opens the item currently shown.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(mContext, SipperBottleModelActivity.class);
                // SipperBottleModelActivity reads these two extras under the same keys, "id" and
                // "model", so both sides must use the same names.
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
