/*
 * RecyclerView adapter that shows pop socket models as cards with name, size, description, price,
 * a struck-through dummy price and a Glide-loaded image, plus a description panel each card can
 * expand. The constructor also fills the shared Constant.searchListValueResult_pop_sockets map,
 * keyed by model id. Tapping a card passes the model to whichever activity's static reference
 * matches fromWhere. The Filter matches model names against TempAlbumList and swaps albumList,
 * which is the list that binding and item counting read.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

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

public class SocketModelAdapter extends RecyclerView.Adapter<SocketModelAdapter.MyViewHolder> implements Filterable {
    private Context mContext;
    /**
     * The list currently on screen; publishResults replaces it with either the filtered result or
     * TempAlbumList.
     */
    private List<PopSocket> albumList = new ArrayList<>();
    /**
     * Holds the constructor's list and is never reassigned, so every search scans all models and
     * clearing the search restores them.
     */
    private List<PopSocket> TempAlbumList = new ArrayList<>();
    private List<PopSocket> albumListFiltered = new ArrayList<>();
    public String title;
    /**
     * Compared with "CategoryActivitySocket" on each tap; any other value sends the tap to
     * SocketModelActivity.
     */
    String fromWhere;

    public SocketModelAdapter(Context mContext, List<PopSocket> albumList, String title, String fromWhere) {
        this.mContext = mContext;
        this.albumList = albumList;
        // All three list fields point at the same list object here; no copy is made.
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
        this.fromWhere = fromWhere;
        // The shared map is cleared first so it holds only this adapter's models, each stored
        // under its model id converted to a string.
        Constant.searchListValueResult_pop_sockets.clear();
        for (PopSocket value: this.albumList)
            Constant.searchListValueResult_pop_sockets.put(String.valueOf(value.getModel_id()),value);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.socket_model, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position indexes albumList, so after filtering it refers to the filtered list, not the
        // full one.
        final PopSocket album = albumList.get(position);
        holder.title.setText(album.getModalName());

        holder.tvDescription.setText(album.getDescription());
        // For example, a width of 2 and height of 3 gives "Size : 2 X 3 INCH".
        holder.tvSize.setText("Size : " + album.getWidth() + " X " + album.getHeight() + " INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs) + album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs) + album.getDummy_price());
        // OR-ing in the strike-through flag keeps the view's other paint flags.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The expand state is kept on the model, not the view, so a recycled holder shows the
        // right arrow and panel for the model it now binds.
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
                    // A null fromWhere would throw here, and the catch below logs that instead of
                    // crashing.
                    if (fromWhere.equals("CategoryActivitySocket")) {

                        // The static activity reference is checked for null so a tap is dropped
                        // when that activity is not set.
                        if (CategoryActivitySocket.referenceCategoryActivity != null) {
                            CategoryActivitySocket.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    } else {
                        if (SocketModelActivity.referenceSocketModelActivity != null) {
                            SocketModelActivity.referenceSocketModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }
                } catch (Exception e) {
                    Log.e("SocketModelAdapter", "Selecting model failed", e);
                }
            }
        });

        // loading album cover using Glide library
        GlideApp.with(mContext).load(album.getN_mug_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure as well as on success, so it never
                        // stays visible after a load ends.
                        holder.ProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal failure handling.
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


        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the views are updated together, then notifyDataSetChanged rebinds
                // every row from the stored flags.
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
        return albumList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, tvSize, tvDescription, tvDummyPrice, tvOriginalPrice;
        public CardView card_view;
        public LinearLayout main;
        public ImageView thumbnail, ivArrow;
        public ProgressBar ProgressBar;
        public LinearLayout expandLayout;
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

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint is converted to a String, so a null constraint would throw here.
                String charString = constraint.toString();
                // Empty text selects albumList with no matching; publishResults below restores the
                // full list for this case.
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<PopSocket> filteredList = new ArrayList<>();
                    // always search the full list, not the previously filtered one
                    for (PopSocket row : TempAlbumList) {
                        // match on the model name, case-insensitive
                        if (row.getModalName().toLowerCase().contains(charString.toLowerCase()) || row.getModalName().contains(constraint)) {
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
            protected void publishResults(CharSequence constraint, FilterResults results) {


                // Empty text shows the whole list again by pointing albumList back at
                // TempAlbumList.
                if (constraint.length() == 0) {
                    albumList = TempAlbumList;

                } else {
                    // For non-empty text, results.values holds the ArrayList built in
                    // performFiltering, so the cast succeeds.
                    albumList = (ArrayList<PopSocket>) results.values;

                }
                // Rebinds every row, since the displayed list may have changed in both length and
                // order.
                notifyDataSetChanged();
            }
        };
    }

}
