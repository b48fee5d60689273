/*
 * Feeds a RecyclerView of product-case thumbnails, where a null list entry becomes a spinner row
 * while more items load. Each real row loads its thumbnail through Glide and shows a progress bar
 * until the load ends. Tapping a row sends the row's full image to whichever editor screen
 * fromWhere names, through that screen's static reference and processDownloadBackground, and then
 * finishes the case category and case list screens through their static references. The spinner's
 * visibility is read from CaseListActivity.isLoadedAll at bind time, so changing that flag does
 * not affect rows already bound until they are rebound.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any code
     * other than VIEW_TYPE_ITEM gets the loading layout.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    Activity activity;
    /**
     * Shared with the caller: the constructor keeps the passed reference, so entries the caller
     * appends or removes appear here once the adapter is notified. The initial empty list is
     * replaced by the constructor.
     */
    public List<CaseModel> list = new ArrayList<>();

    /**
     * Name of the editor screen that opened this list; compared by exact string against editor
     * class names in the row click handler, and null disables forwarding.
     */
    public String fromWhere;

    public RecyclerViewAdapter(Activity activity, List<CaseModel> list, String fromWhere) {
        this.activity = activity;
        this.list = list;
        this.fromWhere = fromWhere;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // For a list [a, b, null] the types are 0, 0, 1, so positions 0 and 1 inflate item_row and
        // position 2 inflates item_loading.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_row, viewGroup, false);
            return new ItemViewHolder(v);
        } else  {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading, viewGroup, false);
            return new LoadingViewHolder(v);
        }
    }




    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class rather than on the view type, which agrees because
        // onCreateViewHolder creates one holder class per type.
        if (viewHolder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) viewHolder, position);
        } else if (viewHolder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) viewHolder, position);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView has no positions to type or bind.
        return list == null ? 0 : list.size();
    }


    // A null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {

        return list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    /**
     * The ViewHolder class that holds the row layout views.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView modelImage, backModel;
        RelativeLayout stickerView;
        ProgressBar progressBar;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // item_row must contain these ids, since populateItemRows dereferences progressBar,
            // stickerView and modelImage on every bind.
            modelImage = itemView.findViewById(R.id.modelImage);
            backModel = itemView.findViewById(R.id.backModel);
            stickerView = itemView.findViewById(R.id.stickerView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for the loading row; its only state is the spinner that showLoadingView toggles.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);

            // This progress bar is looked up in item_loading, separate from the one in item_row.
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    //Handling the loading item visibility on last item of the list
    public void showLoadingView(LoadingViewHolder viewHolder, int position) {
        // Reads the flag at bind time: while more pages are expected the trailing row shows its
        // spinner, and once everything is loaded the row stays in place but shows nothing.
        if (!CaseListActivity.isLoadedAll) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        }else
            {
            viewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    public void populateItemRows(ItemViewHolder viewHolder, int position) {

        // The entry is read at bind time and captured by the click handler below, so a tap acts on
        // the model this holder showed when it was last bound.
        final CaseModel model = list.get(position);

        // Reset on every bind because a recycled holder may have hidden it for an earlier image.
        // The load hides it again when it succeeds or fails.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // A fresh listener replaces the previous one on each bind, so a recycled holder keeps no
        // handler for an older model.
        viewHolder.stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any Exception thrown while forwarding or finishing is caught and dropped, so a
                // failure leaves the screens open with no message and does not escape onClick.
                try {

                    // The full image, not the thumbnail shown in the row, is what gets sent to the
                    // editor.
                    String n_image1 = model.getN_image1();

                    if (fromWhere != null) {
                        // The first three checks are separate ifs and the rest form one else-if
                        // chain; since fromWhere equals at most one name, at most one editor
                        // receives the image either way. Each call passes "OnlineShop" as the
                        // source label with the image.
                        if (fromWhere.equals("EditActivity")) {
                            if (EditActivity.referenceEditActivity != null && n_image1 != null) {
                                EditActivity.referenceEditActivity.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        if (fromWhere.equals("EditActivityAward")) {
                            if (EditActivityAward.referenceEditActivityAward != null && n_image1 != null) {
                                EditActivityAward.referenceEditActivityAward.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        if (fromWhere.equals("EditActivityCushion")) {
                            if (EditActivityCushion.referenceEditActivityCushion != null && n_image1 != null) {
                                EditActivityCushion.referenceEditActivityCushion.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityKeychain")) {
                            if (EditActivityKeychain.referenceEditActivityKeychain != null) {
                                EditActivityKeychain.referenceEditActivityKeychain.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityMouse")) {
                            if (EditActivityMouse.referenceEditActivityMouse != null && n_image1 != null) {
                                EditActivityMouse.referenceEditActivityMouse.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityMug")) {
                            if (EditActivityMug.referenceEditActivityMug != null && n_image1 != null) {
                                EditActivityMug.referenceEditActivityMug.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityPhotoFrame")) {
                            if (EditActivityPhotoFrame.referenceEditActivityPhotoFrame != null && n_image1 != null) {
                                EditActivityPhotoFrame.referenceEditActivityPhotoFrame.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityPlates")) {
                            if (EditActivityPlates.referenceEditActivityPlates != null && n_image1 != null) {
                                EditActivityPlates.referenceEditActivityPlates.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivitySocket")) {
                            if (EditActivitySocket.referenceEditActivitySocket != null && n_image1 != null) {
                                EditActivitySocket.referenceEditActivitySocket.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityPuzzles")) {
                            if (EditActivityPuzzles.referenceEditActivityPuzzles != null && n_image1 != null) {
                                EditActivityPuzzles.referenceEditActivityPuzzles.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityBags")) {
                            if (EditActivityBags.referenceEditActivityBags != null && n_image1 != null) {
                                EditActivityBags.referenceEditActivityBags.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivitySipperBottle")) {
                            if (EditActivitySipperBottle.referenceEditActivitySipperBottle != null && n_image1 != null) {
                                EditActivitySipperBottle.referenceEditActivitySipperBottle.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityTeddy")) {
                            if (EditActivityTeddy.referenceEditActivityTeddy != null && n_image1 != null) {
                                EditActivityTeddy.referenceEditActivityTeddy.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityTshirt")) {
                            if (EditActivityTshirt.referenceEditActivityTshirt != null && n_image1 != null) {
                                EditActivityTshirt.referenceEditActivityTshirt.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityWallDecor")) {
                            if (EditActivityWallDecor.referenceEditActivityWallDecor != null && n_image1 != null) {
                                EditActivityWallDecor.referenceEditActivityWallDecor.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                        else if (fromWhere.equals("EditActivityWatch")) {
                            if (EditActivityWatch.referenceEditActivityWatch != null && n_image1 != null) {
                                EditActivityWatch.referenceEditActivityWatch.processDownloadBackground(n_image1 , "OnlineShop");
                            }
                        }

                    }

                    // CLOSE THE CASE CATEGORY ACTIVITY AS WELL
                    if (CaseCategoryActivity.caseCategoryActivityActivity != null) {
                        CaseCategoryActivity.caseCategoryActivityActivity.finish();
                    }
                    // Runs for every tap that gets this far, even when no editor matched or
                    // fromWhere is null, so the list screens close regardless.
                    if(CaseListActivity.referenceCaseListActivity != null){
                        CaseListActivity.referenceCaseListActivity.finish();
                    }
                }catch (Exception e){
                }
            }
        });// on click

        String image = model.getN_thumb_image1();
        // The request is tied to the activity's lifecycle, so it is paused or cleared with it, and
        // loading into modelImage replaces any request a recycled holder still had on that view.
        // DiskCacheStrategy.ALL stores both the downloaded data and the decoded, transformed
        // result on disk.
        GlideApp.with(activity).load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide to set the error
                        // placeholder or the drawable itself; the listener only hides the spinner.
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Success hides the spinner the same way, so each bind shows it from the
                        // reset until the load finishes either way.
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.modelImage);

    }

}
