/*
 * Shows a list of StickerModel entries as grid cells, each with a name and a thumbnail that Glide
 * loads from the model's thumbnail URL. A progress bar shows while the load runs and is hidden
 * once it succeeds or fails. Tapping a thumbnail opens SubStickersActivity and passes it the
 * tapped StickerModel and the fromWhere string given to the constructor. The adapter keeps the
 * caller's list reference, so the count and the bound data come from that same list.
 */
package com.galnotra.mobile.cover.photo.activity;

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
import com.galnotra.mobile.cover.photo.model.StickerModel;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

    private Context mContext;
    private List<StickerModel> albumList;
    /**
     * Passed unchanged into every intent the adapter starts, under the extra key "fromWhere".
     */
    public String fromWhere;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView stickerImage;
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            stickerImage = (ImageView) view.findViewById(R.id.stickerImage);
            ProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
        }
    }


    /**
     * Stores the list reference, not a copy. Later changes to the caller's list show up in
     * getItemCount, but RecyclerView re-reads them only after a notify call.
     */
    public StickerAdapter(Context mContext, List<StickerModel> albumList, String from) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.fromWhere = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the item's layout params resolve against the grid.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stickers_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final StickerModel stickers = albumList.get(position);
        holder.title.setText(stickers.getName());
        // Holders are recycled, and an earlier load may have hidden the bar. So it is shown again
        // on every bind, before the new request starts.
        holder.ProgressBar.setVisibility(View.VISIBLE);
        String url = stickers.getN_thumb_image();

        // DiskCacheStrategy.ALL caches both the fetched data and the decoded result. Calling
        // into() on a recycled ImageView cancels that view's earlier Glide request, so a late
        // thumbnail never lands in the wrong cell.
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide handle the failure on the target itself. The
                        // progress bar is hidden here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into the ImageView itself,
                        // with the cross-fade set below.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.stickerImage);

        // The listener is set again on every bind and captures this position's model. A recycled
        // holder therefore opens the item it currently shows, not the one it showed first.
        holder.stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubStickersActivity.class);
                // putExtra only takes objects that are Serializable or Parcelable, so StickerModel
                // has to be one of these for this call to compile.
                intent.putExtra("StickerModel", stickers);
                intent.putExtra("fromWhere", fromWhere);
                mContext.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
