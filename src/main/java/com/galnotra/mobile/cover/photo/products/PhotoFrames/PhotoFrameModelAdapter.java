/*
 * Shows a searchable list of photo-frame models in a RecyclerView, where each row has an image, a
 * size, two prices and a description that can be opened and closed. The constructor uses the given
 * list as the displayed list, the filter source and the full backup, and it records every model by
 * id in a shared map in Constant. Binding reads from the displayed list. The Filter scans the full
 * backup list, and publishResults swaps the displayed list before it refreshes. The expanded state
 * is stored on each model, so it survives view recycling and refiltering.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

public class PhotoFrameModelAdapter extends RecyclerView.Adapter<PhotoFrameModelAdapter.MyViewHolder> implements Filterable {
    public String title;
    private Context mContext;
    /**
     * The constructor sets these three fields to the same list instance. albumList is what the
     * rows show and is replaced by filter results, TempAlbumList keeps the unfiltered list, and
     * albumListFiltered holds the latest filter output.
     */
    private List<PhotoFrameModel> albumList = new ArrayList<>();
    private List<PhotoFrameModel> TempAlbumList = new ArrayList<>();
    private List<PhotoFrameModel> albumListFiltered = new ArrayList<>();


    public PhotoFrameModelAdapter(Context mContext, List<PhotoFrameModel> albumList, String title) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;


        // Clearing the map first means it holds only this adapter's models. Entries are keyed by
        // the id as a string, so when two models share an id, the later one is kept.
        Constant.searchListValueResult_photoframe.clear();
        for (PhotoFrameModel photoFrameModel : this.albumList) {
            Constant.searchListValueResult_photoframe.put(String.valueOf(photoFrameModel.getModel_id()), photoFrameModel);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_frame_model, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PhotoFrameModel album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // For example, a width of 8 and a height of 10 give "Size : 8 X 10 INCH".
        holder.tvSize.setText("Size : " + (album.getWidth()) + " X " + (album.getHeight()) + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // ORing the flag keeps the view's existing paint flags and adds strike-through to the
        // dummy price.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The state comes from the model, not the view, so a recycled holder shows the right arrow
        // and visibility for the row it now holds.
        if (!album.isExpand()) {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }
        holder.main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {

                    // The call is made only while the activity's static reference is set, and it
                    // passes the model's name along with the model.
                    if (PhotoFrameModelActivity.referencePhotoFrameModelActivity != null) {
                        PhotoFrameModelActivity.referencePhotoFrameModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }

                } catch (Exception e) {
                }

            }
        });
        GlideApp.with(mContext).
                load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its default failure handling. The
                        // progress bar is hidden in that case.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into thumbnail with the
                        // cross-fade transition.
                        holder.ProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);


        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click flips the flag on the model and updates this holder directly.
                // notifyDataSetChanged then rebinds every visible row from its model state.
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
        // The count follows albumList, which the filter swaps, so it always matches the list that
        // onBindViewHolder indexes.
        return albumList.size();
    }


    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query returns the list currently on display instead of building a new
                // one.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<PhotoFrameModel> filteredList = new ArrayList<>();
                    // The scan uses TempAlbumList, so each query is checked against the full list
                    // and not against earlier results. For example, "wood" matches "Rustic Wood
                    // Frame" because both sides are lowercased.
                    for (PhotoFrameModel row : TempAlbumList) {
                        // match on the model name, ignoring case
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase())
                                || row.getModalName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    albumListFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = albumListFiltered;
                return filterResults;


            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty query restores the full backup list directly and ignores the results
                // object.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // The cast holds because a non-empty query always stores the ArrayList built
                    // in performFiltering.
                    albumList = (ArrayList<PhotoFrameModel>) filterResults.values;


                }
                notifyDataSetChanged();
            }
        };

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription;
        public ImageView thumbnail;
        public CardView card_view;
        public LinearLayout main, expandLayout;
        public RelativeLayout desciptionView;
        public ImageView ivArrow;
        public ProgressBar ProgressBar;
        public TextView tvOriginalPrice;
        public TextView tvDummyPrice;

        /**
         * Each child view is looked up once per inflated row, and the reference is reused each
         * time the holder is bound to another position.
         */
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
            tvDummyPrice = view.findViewById(R.id.tvDummyPrice);
            tvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);


        }
    }


}
