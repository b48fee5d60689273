/*
 * Shows a list of SipperBottle models in a RecyclerView: name, size, current and struck-through
 * prices, a collapsible description and an image loaded with Glide. The constructor also refills
 * Constant.searchListValueResult_sipper_bottles from the list it is given. A row tap passes the
 * model to CategoryActivitySipperBottle or SipperBottleModelActivity through their static
 * references, chosen by fromWhere. The filter matches names against TempAlbumList and swaps which
 * list albumList points at, so binding and item count follow the filtered rows.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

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

public class SipperBottleModelAdapter extends RecyclerView.Adapter<SipperBottleModelAdapter.MyViewHolder> implements Filterable {

    /**
     * The list that is actually displayed; publishResults repoints it at a filtered list or back
     * at TempAlbumList.
     */
    private List<SipperBottle> albumList = new ArrayList<>();
    private Context mContext;
    /**
     * Keeps the full unfiltered list so that each search starts from all models and an empty query
     * can restore them.
     */
    private List<SipperBottle> TempAlbumList = new ArrayList<>();
    private List<SipperBottle> albumListFiltered = new ArrayList<>();
    public String title;
    String fromWhere;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription,tvOriginalPrice,tvDummyPrice;
        public ImageView thumbnail,ivArrow;
        public CardView card_view;
        public ProgressBar ProgressBar;
        public LinearLayout main,expandLayout;
        public RelativeLayout desciptionView;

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


    /**
     * albumList, albumListFiltered and TempAlbumList all start as the caller's own list object,
     * not copies.
     */
    public SipperBottleModelAdapter(Context mContext, List<SipperBottle> albumList, String title, String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        albumListFiltered = albumList;
        TempAlbumList = albumList;
        this.title = title;
        this.fromWhere = fromWhere;
        // The shared map is cleared first so it holds only this list's models, keyed by model id
        // as a string (an id of 7 goes under "7").
        Constant.searchListValueResult_sipper_bottles.clear();
        for (SipperBottle sipperBottle : albumList) {
            Constant.searchListValueResult_sipper_bottles.put(String.valueOf(sipperBottle.getModel_id()), sipperBottle);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_sipper_bottle_model, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position indexes the currently shown list, which may be a filtered one.
        final SipperBottle album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // A model with width 8 and height 3 shows "Size : 8 X 3 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() +" INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // The strike-through flag is ORed in, so the view's other paint flags are kept.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Arrow and description visibility are set from the model's stored expand flag on every
        // bind, because a recycled holder would otherwise keep the previous row's state.
        if (!album.isExpand()) {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If fromWhere is null, equals throws and the catch below logs it, so the tap
                    // does nothing.
                    if (fromWhere.equals("CategoryActivitySipperBottle")) {
                        // When the static activity reference is null, the tap is ignored rather
                        // than failing.
                        if (CategoryActivitySipperBottle.referenceCategoryActivity != null)
                            CategoryActivitySipperBottle.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);

                    } else if (SipperBottleModelActivity.referenceSipperBottleModelActivity != null) {
                        SipperBottleModelActivity.referenceSipperBottleModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }

                } catch (Exception e) {
                    Log.e("SipperBottleModelAdapter", "Row tap failed", e);
                }
            }
        });


        // Both listener methods return false so Glide still puts the result on the target; the
        // progress bar is hidden when an image is ready and after a failure.
        GlideApp.with(mContext)
                .load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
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

        // The expand flag is stored on the model, not the holder, so the open or closed state
        // survives scrolling and rebinding.
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (album.isExpand()) {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }
                // This rebinds every row, which also redraws this row from its updated expand
                // flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows albumList, so after filtering only matching models are counted.
        return albumList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    // An empty query needs no matching; publishResults ignores this value for an
                    // empty query and restores TempAlbumList.
                    albumListFiltered = albumList;
                } else {
                    List<SipperBottle> filteredList = new ArrayList<>();
                    // search the full list, not the currently shown (already filtered) one
                    for (SipperBottle row : TempAlbumList) {
                        // The lowercase comparison makes the match case-insensitive, so the query
                        // "pro" matches a model named "Pro Bottle".
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase()) || row.getModalName().contains(charSequence)) {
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
                // An empty query brings back the full list kept in TempAlbumList.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // The cast to ArrayList holds for a non-empty query because performFiltering
                    // then returns a newly built ArrayList.
                    albumList = (ArrayList<SipperBottle>) filterResults.values;
                }
                notifyDataSetChanged();
            }
        };
    }

}
