/*
 * Fills a grid with sticker thumbnails and, when one is tapped, closes the sticker pickers and
 * hands the sticker's full image to the editor named by fromWhere. Each row shows a progress
 * spinner while Glide loads the thumbnail URL and hides it once the load succeeds or fails. The
 * tap handler works through static activity references. It finishes SubStickersActivity and
 * StickersActivity if their references are set, then uses fromWhere to pick which product editor
 * receives loadNewSticker. A null editor reference is skipped, so nothing is delivered in that
 * case.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.EditActivity;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.StickerModel;
import com.galnotra.mobile.cover.photo.model.SubStickerModel;
import com.galnotra.mobile.cover.photo.products.Cushions.EditActivityCushion;
import com.galnotra.mobile.cover.photo.products.MousePad.EditActivityMouse;
import com.galnotra.mobile.cover.photo.products.Mugs.EditActivityMug;
import com.galnotra.mobile.cover.photo.products.PhotoFrames.EditActivityPhotoFrame;
import com.galnotra.mobile.cover.photo.products.ShipperBottle.EditActivitySipperBottle;
import com.galnotra.mobile.cover.photo.products.Tshirt.EditActivityTshirt;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.EditActivityAward;
import com.galnotra.mobile.cover.photo.products.Plates.EditActivityPlates;
import com.galnotra.mobile.cover.photo.products.PopSocket.EditActivitySocket;
import com.galnotra.mobile.cover.photo.products.Puzzles.EditActivityPuzzles;
import com.galnotra.mobile.cover.photo.products.SchoolBags.EditActivityBags;
import com.galnotra.mobile.cover.photo.products.TeddyBear.EditActivityTeddy;
import com.galnotra.mobile.cover.photo.products.WristWatch.EditActivityWatch;
import com.galnotra.mobile.cover.photo.products.WallDecor.EditActivityWallDecor;
import com.galnotra.mobile.cover.photo.products.keyChain.EditActivityKeychain;

import java.util.List;

public class SubStickerAdapter extends RecyclerView.Adapter<SubStickerAdapter.MyViewHolder> {

    private Context mContext;
    private List<SubStickerModel> albumList;
    StickerModel modelStickers;
    /**
     * Name of the screen that opened the picker; the tap handler compares it by exact string to
     * choose where the sticker goes.
     */
    public String fromWhere;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            stickerImage = (ImageView) view.findViewById(R.id.stickerImage);
            ProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
        }
    }


    public SubStickerAdapter(Context mContext, List<SubStickerModel> albumList, String fromWhere, StickerModel modelStickers) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.fromWhere = fromWhere;
        this.modelStickers = modelStickers;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_stickers_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SubStickerModel stickerModel = albumList.get(position);
        // Set on every bind because holders are recycled, and a reused holder would otherwise keep
        // a hidden spinner during the new load.
        holder.ProgressBar.setVisibility(View.VISIBLE);

        // The grid loads only the thumbnail; the full image from getN_image is used on tap.
        String imageUrl = stickerModel.getN_thumb_image();

        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
        // scrolling back or reopening the grid can be served from the cache.
        GlideApp.with(mContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide still put the drawable into the ImageView and run the
                // cross-fade.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false leaves failure handling to Glide; the spinner is hidden
                // here.
                return false;
            }
        })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.stickerImage);
        // A new listener is made on each bind so it captures this position's stickerModel.
        holder.stickerImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each step has its own try block, so an exception in one step does not stop the
                // next.
                try {
                    // Both picker screens are finished before the sticker is delivered, which
                    // removes them from the back stack.
                    if (SubStickersActivity.referenceSubStickerActivity != null) {
                        SubStickersActivity.referenceSubStickerActivity.finish();
                    }
                } catch (Exception e) {
                }

                try {
                    if (StickersActivity.referenceStickerActivity != null) {
                        StickersActivity.referenceStickerActivity.finish();
                    }
                } catch (Exception e) {
                }

                try {
                    // Full-size image URL; when it is null, no editor is called.
                    String sticker = stickerModel.getN_image();
                    if (sticker != null) {
                        // The match is exact and case-sensitive. A fromWhere value that matches no
                        // branch delivers nothing, and a null fromWhere throws inside the try,
                        // where the exception is caught and ignored.
                        if (fromWhere.equals("EditActivity")) {
                            // Each branch checks its editor's static reference first, because that
                            // reference may be null.
                            if (EditActivity.referenceEditActivity != null)
                                EditActivity.referenceEditActivity.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityKeychain")) {
                            if (EditActivityKeychain.referenceEditActivityKeychain != null)
                                EditActivityKeychain.referenceEditActivityKeychain.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityMug")) {
                            if (EditActivityMug.referenceEditActivityMug != null)
                                EditActivityMug.referenceEditActivityMug.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityPhotoFrame")) {
                            if (EditActivityPhotoFrame.referenceEditActivityPhotoFrame != null)
                                EditActivityPhotoFrame.referenceEditActivityPhotoFrame.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityTshirt")) {
                            if (EditActivityTshirt.referenceEditActivityTshirt != null)
                                EditActivityTshirt.referenceEditActivityTshirt.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityCushion")) {
                            if (EditActivityCushion.referenceEditActivityCushion != null)
                                EditActivityCushion.referenceEditActivityCushion.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivitySipperBottle")) {
                            if (EditActivitySipperBottle.referenceEditActivitySipperBottle != null)
                                EditActivitySipperBottle.referenceEditActivitySipperBottle.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityMouse")) {
                            if (EditActivityMouse.referenceEditActivityMouse != null)
                                EditActivityMouse.referenceEditActivityMouse.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityWallDecor")) {
                            if (EditActivityWallDecor.referenceEditActivityWallDecor != null)
                                EditActivityWallDecor.referenceEditActivityWallDecor.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityAward")) {
                            if (EditActivityAward.referenceEditActivityAward != null)
                                EditActivityAward.referenceEditActivityAward.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityPlates")) {
                            if (EditActivityPlates.referenceEditActivityPlates != null)
                                EditActivityPlates.referenceEditActivityPlates.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivitySocket")) {
                            if (EditActivitySocket.referenceEditActivitySocket != null)
                                EditActivitySocket.referenceEditActivitySocket.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityPuzzles")) {
                            if (EditActivityPuzzles.referenceEditActivityPuzzles != null)
                                EditActivityPuzzles.referenceEditActivityPuzzles.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityBags")) {
                            if (EditActivityBags.referenceEditActivityBags != null)
                                EditActivityBags.referenceEditActivityBags.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityTeddy")) {
                            if (EditActivityTeddy.referenceEditActivityTeddy != null)
                                EditActivityTeddy.referenceEditActivityTeddy.loadNewSticker(sticker);
                        } else if (fromWhere.equals("EditActivityWatch")) {
                            if (EditActivityWatch.referenceEditActivityWatch != null)
                                EditActivityWatch.referenceEditActivityWatch.loadNewSticker(sticker);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
