/*
 * Shows MugModel rows in a RecyclerView, each with a name, a size, a current price, a
 * struck-through price, a Glide-loaded image and a collapsible description, and narrows the rows
 * by model name through getFilter. The constructor also refills the shared
 * Constant.searchListValueResult_mugs map keyed by model id. Row taps are forwarded to
 * MugModelActivity.referenceMugModelActivity. Expand taps flip the MugModel's own expand flag, so
 * that state survives view recycling. Filtering only changes which list albumList points to, and
 * getItemCount and onBindViewHolder read albumList alone.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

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

public class MugModelAdapter extends RecyclerView.Adapter<MugModelAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * The list being displayed. publishResults points it at a filtered list, or back at
     * TempAlbumList when the query is empty.
     */
    private List<MugModel> albumList = new ArrayList<>();
    /**
     * The full list that every search runs over. The constructor makes it the same object as
     * albumList, and filtering only assigns new lists, so it keeps every item.
     */
    private List<MugModel> TempAlbumList = new ArrayList<MugModel>();
    /**
     * Result of the latest performFiltering run, passed to publishResults through
     * FilterResults.values.
     */
    private List<MugModel> albumListFiltered = new ArrayList<>();
    public String title;

    /**
     * Looks up a row's child views once per inflated album_mug_model layout, so binding a recycled
     * row does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDummyPrice, tvOriginalPrice, tvDescription;
        public ImageView thumbnail;
        public LinearLayout main, expandLayout;
        public ImageView ivArrow;
        public RelativeLayout desciptionView;
        public CardView card_view;
        public ProgressBar ProgressBar;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            tvSize = (TextView) view.findViewById(R.id.tvSize);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            card_view = (CardView) view.findViewById(R.id.card_view);
            main = (LinearLayout) view.findViewById(R.id.main);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
            ProgressBar = (ProgressBar) view.findViewById(R.id.ProgressBar);
            expandLayout = (LinearLayout) view.findViewById(R.id.expandLayout);
            desciptionView = (RelativeLayout) view.findViewById(R.id.desciptionView);
            tvDummyPrice = (TextView) view.findViewById(R.id.tvDummyPrice);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tvOriginalPrice);
        }
    }

    /**
     * All three list fields start as the very list passed in, not copies, so changes the caller
     * makes to that list also show up here.
     */
    public MugModelAdapter(Context mContext, List<MugModel> albumList, String title) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
        // Clearing first means the map holds only this adapter's models. Models that share an id
        // keep only the last one; for example, two rows with id 5 leave a single entry under "5".
        Constant.searchListValueResult_mugs.clear();
        for (MugModel album : albumList) {
            Constant.searchListValueResult_mugs.put(String.valueOf(album.getModel_id()), album);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_mug_model, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MugModel album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        // For example, width 3 and height 4 display as "Size : 3 X 4 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // The strike-through flag is ORed in so other paint flags stay set. Repeating this on
        // every bind changes nothing further.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Arrow and description visibility are set from the model on every bind, so a recycled
        // holder never shows the expanded state of the row it held before.
        if (!album.isExpand()) {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }
        // Tapping a row opens the model through the activity's static reference. The tap is
        // ignored while that reference is null, and any exception is logged.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (MugModelActivity.referenceMugModelActivity != null) {
                        MugModelActivity.referenceMugModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                    }
                } catch (Exception e) {
                    Log.e("MugModelAdapter", "Failed to open model", e);
                }
            }
        });
        // The progress bar is hidden when a load succeeds or fails.
        // Returning false lets Glide still deliver the result to the thumbnail.
        GlideApp.with(mContext).load(album.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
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
        }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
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
                                               }
        );
    }


    @Override
    public int getItemCount() {
        // Follows albumList, so after a search the count is the number of matches.
        return albumList.size();
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query gives back the full list. Otherwise the rows that match are kept
                // in their original order; for example, the query "cup" keeps "Magic Cup" and "CUP
                // Classic".
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    albumListFiltered = TempAlbumList;
                } else {
                    List<MugModel> filteredList = new ArrayList<>();
                    for (MugModel row : TempAlbumList) {
                        // case-insensitive match on the model name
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
                // An empty query restores TempAlbumList directly, the same list performFiltering
                // produced in that case.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    // Reached only for a non-empty query, where performFiltering stored a new
                    // ArrayList, so the cast matches.
                    albumList = (ArrayList<MugModel>) filterResults.values;
                }
                // A full rebind is used because the set of rows can change in any way.
                notifyDataSetChanged();

            }
        };
    }

}
