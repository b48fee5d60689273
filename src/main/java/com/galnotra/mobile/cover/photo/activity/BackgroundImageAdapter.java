/*
 * Fills a RecyclerView with background thumbnails taken from a list of BackgroundModel entries and
 * sends the full-size image of a tapped row to the editor screen that opened the picker. Each bind
 * shows the row's spinner and starts a Glide load of the thumbnail path; the load listener hides
 * the spinner whether the load succeeds or fails. A tap first closes the picker through
 * BackgroundImageActivity's static reference. It then picks an editor by comparing fromWhere with
 * sixteen fixed names and calls processDownloadBackground on that editor's static reference with
 * the full image path and the tag "Background".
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.EditActivity;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.EditActivityAward;
import com.galnotra.mobile.cover.photo.products.Cushions.EditActivityCushion;
import com.galnotra.mobile.cover.photo.products.MousePad.EditActivityMouse;
import com.galnotra.mobile.cover.photo.products.Mugs.EditActivityMug;
import com.galnotra.mobile.cover.photo.products.PhotoFrames.EditActivityPhotoFrame;
import com.galnotra.mobile.cover.photo.products.Plates.EditActivityPlates;
import com.galnotra.mobile.cover.photo.products.PopSocket.EditActivitySocket;
import com.galnotra.mobile.cover.photo.products.Puzzles.EditActivityPuzzles;
import com.galnotra.mobile.cover.photo.products.SchoolBags.EditActivityBags;
import com.galnotra.mobile.cover.photo.products.ShipperBottle.EditActivitySipperBottle;
import com.galnotra.mobile.cover.photo.products.TeddyBear.EditActivityTeddy;
import com.galnotra.mobile.cover.photo.products.Tshirt.EditActivityTshirt;
import com.galnotra.mobile.cover.photo.products.WallDecor.EditActivityWallDecor;
import com.galnotra.mobile.cover.photo.products.WristWatch.EditActivityWatch;
import com.galnotra.mobile.cover.photo.products.keyChain.EditActivityKeychain;

import java.util.List;

public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.MyViewHolder> {
    /**
     * Must equal one of the sixteen names compared in onClick, such as "EditActivityMug"; any
     * other value makes a tap only close the picker, and a null value makes the first equals call
     * throw NullPointerException on tap.
     */
    public String fromWhere;
    private Context mContext;
    /**
     * The list passed to the constructor is held by reference, so the caller must notify the
     * adapter after changing it or rows and getItemCount fall out of step.
     */
    private List<BackgroundModel> albumList;

    public BackgroundImageAdapter(Context mContext, List<BackgroundModel> albumList, String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.fromWhere = fromWhere;
    }

    @Override
    public BackgroundImageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_image_item, parent, false);
        return new BackgroundImageAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BackgroundImageAdapter.MyViewHolder holder, int position) {
        // position is within 0..getItemCount()-1, so it indexes albumList directly.
        final BackgroundModel stickerModel = albumList.get(position);

        // Recycled holders may carry a spinner hidden by an earlier load, so it is shown again
        // before each new request.
        holder.ProgressBar_.setVisibility(View.VISIBLE);


        // The thumbnail, not the full image, is loaded here; DiskCacheStrategy.ALL keeps both
        // source and decoded data on disk, onlyRetrieveFromCache(false) lets Glide go to the
        // network on a miss, skipMemoryCache(false) keeps the memory cache in use, and a failed
        // load shows no_found_image.
        String imgUrl = stickerModel.getN_thumb_image();

        // Thumbnails are requested with the scheme the server supplies


        GlideApp.with(mContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).onlyRetrieveFromCache(false).skipMemoryCache(false).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Hiding the spinner here keeps it from spinning forever over the error drawable.
                holder.ProgressBar_.setVisibility(View.GONE);

                // Returning false leaves the failure unhandled by the listener, so Glide still
                // applies the error drawable to stickerImage.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.ProgressBar_.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into stickerImage with the
                // cross-fade transition.
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.no_found_image).into(holder.stickerImage);

        // A new listener is set on every bind, replacing the recycled row's old one, so a tap
        // always uses the stickerModel captured for this position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size path is sent to the editor, while the row showed only the
                // thumbnail.
                String imagePath = stickerModel.getN_image();

                // The picker is closed before the hand-off; finish() only schedules the activity's
                // end, so the editor call below still runs within this click.
                if (BackgroundImageActivity.referenceBackgroundActivity != null) {
                    BackgroundImageActivity.referenceBackgroundActivity.finish();
                }

                // For example, with fromWhere "EditActivityMug" only the EditActivityMug branch
                // runs, calling processDownloadBackground(imagePath, "Background") on
                // EditActivityMug.referenceEditActivityMug; in every branch a null reference skips
                // the call, so the tap then just closes the picker.
                if (fromWhere.equals("EditActivity")) {
                    if (EditActivity.referenceEditActivity != null) {
                        EditActivity.referenceEditActivity.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityAward")) {
                    if (EditActivityAward.referenceEditActivityAward != null) {
                        EditActivityAward.referenceEditActivityAward.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityCushion")) {
                    if (EditActivityCushion.referenceEditActivityCushion != null) {
                        EditActivityCushion.referenceEditActivityCushion.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityKeychain")) {
                    if (EditActivityKeychain.referenceEditActivityKeychain != null) {
                        EditActivityKeychain.referenceEditActivityKeychain.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityMouse")) {
                    if (EditActivityMouse.referenceEditActivityMouse != null) {
                        EditActivityMouse.referenceEditActivityMouse.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityMug")) {
                    if (EditActivityMug.referenceEditActivityMug != null) {
                        EditActivityMug.referenceEditActivityMug.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityPhotoFrame")) {
                    if (EditActivityPhotoFrame.referenceEditActivityPhotoFrame != null) {
                        EditActivityPhotoFrame.referenceEditActivityPhotoFrame.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityPlates")) {
                    if (EditActivityPlates.referenceEditActivityPlates != null) {
                        EditActivityPlates.referenceEditActivityPlates.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivitySocket")) {
                    if (EditActivitySocket.referenceEditActivitySocket != null) {
                        EditActivitySocket.referenceEditActivitySocket.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityPuzzles")) {
                    if (EditActivityPuzzles.referenceEditActivityPuzzles != null) {
                        EditActivityPuzzles.referenceEditActivityPuzzles.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityBags")) {
                    if (EditActivityBags.referenceEditActivityBags != null) {
                        EditActivityBags.referenceEditActivityBags.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivitySipperBottle")) {
                    if (EditActivitySipperBottle.referenceEditActivitySipperBottle != null) {
                        EditActivitySipperBottle.referenceEditActivitySipperBottle.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityTeddy")) {
                    if (EditActivityTeddy.referenceEditActivityTeddy != null) {
                        EditActivityTeddy.referenceEditActivityTeddy.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityTshirt")) {
                    if (EditActivityTshirt.referenceEditActivityTshirt != null) {
                        EditActivityTshirt.referenceEditActivityTshirt.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityWallDecor")) {
                    if (EditActivityWallDecor.referenceEditActivityWallDecor != null) {
                        EditActivityWallDecor.referenceEditActivityWallDecor.processDownloadBackground(imagePath, "Background");
                    }
                } else if (fromWhere.equals("EditActivityWatch")) {
                    if (EditActivityWatch.referenceEditActivityWatch != null) {
                        EditActivityWatch.referenceEditActivityWatch.processDownloadBackground(imagePath, "Background");
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty albumList gives zero rows, so onBindViewHolder is never called.
        return albumList.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated, so each bind does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;
        RelativeLayout itemLayout;
        LinearLayout main;
        /**
         * Shown at the start of each bind and hidden by either Glide callback.
         */
        public ProgressBar ProgressBar_;


        public MyViewHolder(View view) {
            super(view);

            stickerImage = view.findViewById(R.id.stickerImage);
            main = view.findViewById(R.id.main);
            itemLayout = view.findViewById(R.id.itemLayout);
            ProgressBar_ = view.findViewById(R.id.ProgressBar);

        }
    }
}
