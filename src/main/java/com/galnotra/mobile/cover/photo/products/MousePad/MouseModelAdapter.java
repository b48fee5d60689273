/*
 * Backs a RecyclerView list of Mouse models. Each row shows the name, description, size, a
 * struck-through price, the real price and an image loaded by Glide, and can expand to show its
 * description. Three list fields start out as the same list passed in: albumList is what is shown,
 * TempAlbumList keeps the full set for searching, and the Filter switches albumList between the
 * full set and a filtered copy. The constructor also rebuilds the shared
 * Constant.searchListValueResult_mouse index from the given models. A row click passes the model
 * to whichever screen fromWhere names, through that screen's static reference.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class MouseModelAdapter extends RecyclerView.Adapter<MouseModelAdapter.MyViewHolder> implements Filterable {
    /**
     * Set from the constructor; rows take their titles from each model, not from this field.
     */
    public String title;
    /**
     * Looks up every row view once, when the holder is created, so binding only sets values; the
     * IDs come from the album_tshirt_model layout that onCreateViewHolder inflates.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvDescription, tvDummyPrice, tvSize, tvOriginalPrice;
        public ImageView thumbnail, ivArrow;
        public LinearLayout main;
        public CardView card_view;
        public RelativeLayout desciptionView;
        public LinearLayout expandLayout;
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            tvSize = view.findViewById(R.id.tvSize);
            tvDescription = view.findViewById(R.id.tvDescription);
            card_view = view.findViewById(R.id.card_view);
            main = view.findViewById(R.id.main);
            thumbnail = view.findViewById(R.id.thumbnail);
            ivArrow = view.findViewById(R.id.ivArrow);
            ProgressBar = view.findViewById(R.id.ProgressBar);
            expandLayout = view.findViewById(R.id.expandLayout);
            desciptionView = view.findViewById(R.id.desciptionView);
            this.tvDummyPrice = view.findViewById(R.id.tvDummyPrice);
            this.tvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);
        }
    }


    /**
     * All three list fields point at the same albumList object, so until a filter runs they are
     * one list. The field initializers below run before this body, so these assignments replace
     * them. fromWhere names the calling screen and is read on each row click.
     */
    public MouseModelAdapter(Context mContext, List<Mouse> albumList,String title,String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList=albumList;
        this.title=title;
        this.fromWhere = fromWhere;

        // The shared index is cleared first so models from an earlier adapter do not remain; each
        // model is then stored under its model id turned into a string.
        Constant.searchListValueResult_mouse.clear();
        for (Mouse mouse:this.albumList){
            Constant.searchListValueResult_mouse.put(String.valueOf(mouse.getModel_id()), mouse);
        }
    }
    /**
     * Compared with "CategoryActivityMouse" on each row click; any other value sends the click to
     * MouseModelActivity.
     */
    String fromWhere;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_tshirt_model, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position indexes albumList, which after a filter is the filtered list, so it matches
        // the count that getItemCount reports.
        final Mouse album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // For a model with width 9 and height 7 this shows "Size : 9 X 7 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // OR-ing in the flag keeps the view's other paint flags; setting it again on a recycled
        // view that already has it changes nothing.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The expand state lives on the model, not the holder, so a recycled view gets the arrow
        // and description visibility of the model now bound to it.
        if (!album.isExpand()) {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }


        // Any exception in this handoff, including one from a null fromWhere, is caught and
        // logged, so a tap cannot crash the list. If the target screen's static reference is null,
        // the tap does nothing.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(fromWhere.equals("CategoryActivityMouse")){
                        if (CategoryActivityMouse.referenceCategoryActivity != null) {
                            CategoryActivityMouse.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }else {
                        if (MouseModelActivity.referenceMouseModelActivity != null) {
                            MouseModelActivity.referenceMouseModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }

                } catch (Exception e) {
                    Log.e("MouseModelAdapter", "Row click handling failed", e);
                }
            }
        });


        // The progress bar stays visible until the listener below hides it on either outcome.
        // DiskCacheStrategy.ALL caches both the source image and the transformed result for later
        // binds.
        GlideApp.with(mContext)
                .load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal failure handling. The
                        // progress bar is hidden here as well as on success.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the image into the thumbnail itself,
                        // with the cross-fade set below.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);

        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model's flag and updates this row at once; notifyDataSetChanged then
                // rebinds every row, and onBindViewHolder reads the flag again.
                if (album.isExpand()) {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts albumList, so the count follows whichever list the last filter published.
        return albumList.size();
    }

    /**
     * These empty initial lists are replaced in the constructor, where each list field is set to
     * the caller's list.
     */
    private Context mContext;
    private List<Mouse> albumList = new ArrayList<>();
    private  List<Mouse> TempAlbumList=new ArrayList<>();
    private List<Mouse> albumListFiltered = new ArrayList<>();

    @Override
    public Filter getFilter() {

        // Under the android.widget.Filter contract, performFiltering runs on a worker thread and
        // publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();

                // An empty query returns the current list, but publishResults ignores that result
                // and restores TempAlbumList.
                if (charString.isEmpty()) {

                    albumListFiltered = albumList;

                } else {

                    List<Mouse> filteredList = new ArrayList<>();

                    // Search the full list so that shortening the query widens the results again
                    for (Mouse mouse: TempAlbumList) {

                        // The match ignores case, because both sides are lowercased before
                        // contains: a query of "pad" or "PAD" matches a model named "Mouse Pad".
                        if (mouse.getModalName().toLowerCase().contains(charString.toLowerCase()) || mouse.getModalName().contains(constraint)) {

                            filteredList.add(mouse);

                        }
                    }
                    albumListFiltered = filteredList;

                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = albumListFiltered;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty query brings back the full list instead of the result; otherwise the
                // filtered ArrayList built above is shown.
                if (constraint.length() == 0 ){
                    albumList  =TempAlbumList;
                } else {
                    albumList = (ArrayList<Mouse>) results.values;

                }
                // The whole list is rebound because the shown list may differ entirely from the
                // one before.
                notifyDataSetChanged();
            }
        };
    }
}
