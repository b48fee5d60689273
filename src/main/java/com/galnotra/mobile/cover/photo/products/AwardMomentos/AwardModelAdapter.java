/*
 * Shows a searchable RecyclerView list of award models, each row with a name, a size, a current
 * price, a struck-through comparison price, a thumbnail loaded through Glide, and a description
 * panel that opens and closes. The constructor keeps the given list as both the displayed list and
 * the full source for searches, and refills the shared Constant award lookup keyed by model id.
 * Binding reads each row's model from the displayed list, and tapping a row passes the model's
 * name and the model itself to whichever activity reference fromWhere selects. The filter builds
 * matches from the full list, and publishResults swaps the displayed list, after which
 * getItemCount and binding follow the new list.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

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

public class AwardModelAdapter extends RecyclerView.Adapter <AwardModelAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * albumList holds the rows currently shown and counted by getItemCount, and publishResults
     * replaces it with a filtered list or with TempAlbumList.
     */
    private List<AwardMementos> albumList= new ArrayList<>();
    /**
     * TempAlbumList keeps the list the constructor received; it is the source for every non-empty
     * search and the list restored when the query is cleared.
     */
    private List<AwardMementos> TempAlbumList = new ArrayList<>();
    /**
     * albumListFiltered only carries the latest result from performFiltering into the
     * FilterResults.
     */
    private List<AwardMementos> albumListFiltered = new ArrayList<>();
    public String title;
    /**
     * fromWhere is compared with "CategoryActivityAward" on each row tap to choose which activity
     * receives it.
     */
    String fromWhere;

    public AwardModelAdapter(Context mContext, List<AwardMementos> albumList, String title, String fromWhere) {
        this.mContext = mContext;
        // All three lists start as the same list object, so until a search replaces albumList,
        // changes made to the caller's list show in all of them.
        this.albumList=albumList;
        this.albumListFiltered=albumList;
        this.TempAlbumList=albumList;
        this.title = title;
        this.fromWhere = fromWhere;
        // Clearing first means the shared lookup holds only this adapter's items, not those of an
        // adapter built earlier.
        Constant.searchListValueResult_awards.clear();
        // Index the award models by their id for later lookup
        for (AwardMementos item : albumList){
            Constant.searchListValueResult_awards.put(String.valueOf(item.getModel_id()), item);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_award_model, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AwardMementos album = albumList.get(position);
        holder.title.setText(album.getModalName());
        holder.tvDescription.setText(album.getDescription());
        holder.tvSize.setText("Size : "+album.getWidth()+" X "+album.getHeight()+" INCH");
        holder.tvOriginalPrice.setText(mContext.getResources().getString(R.string.rs)+album.getPrice());
        holder.tvDummyPrice.setText(mContext.getResources().getString(R.string.rs)+album.getDummy_price());
        // OR-ing the strike-through flag into the existing flags keeps the other paint flags on
        // the view.
        holder.tvDummyPrice.setPaintFlags(holder.tvDummyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The expand state lives on the model, not the holder, so both branches set the arrow and
        // the panel; a recycled holder would otherwise keep another row's state.
        if (!album.isExpand()){
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
            holder.desciptionView.setVisibility(View.GONE);
        }else {
            holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
            holder.desciptionView.setVisibility(View.VISIBLE);
        }

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception during dispatch, including one from a null fromWhere, is caught
                // and dropped, so the tap then does nothing.
                try {
                    if (fromWhere.equals("CategoryActivityAward")){
                        // If the static activity reference is null, the tap is ignored.
                        if (CategoryActivityAward.referenceCategoryActivity != null){
                            CategoryActivityAward.referenceCategoryActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }else {
                        if (AwardModelActivity.referenceAwardModelActivity != null){
                            AwardModelActivity.referenceAwardModelActivity.fetchDataFromCIYA_SHOP(album.getModalName(), album);
                        }
                    }
                }catch (Exception ignored){}}});
        // The listener hides the progress bar whether the load succeeds or fails, and
        // DiskCacheStrategy.ALL keeps both the source data and the decoded image in the disk
        // cache.
        GlideApp.with(mContext).load(album.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its own failure handling; the progress
                // bar is hidden here.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                holder.ProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide put the drawable into the thumbnail with the
                // cross-fade.
                return false;
            }
        }).transition(DrawableTransitionOptions.withCrossFade()).into( holder.thumbnail);

        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (album.isExpand()){
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_down);
                    album.setExpand(false);
                    holder.desciptionView.setVisibility(View.GONE);
                } else {
                    holder.ivArrow.setBackgroundResource(R.drawable.arrow_up);
                    album.setExpand(true);
                    holder.desciptionView.setVisibility(View.VISIBLE);
                }
                // notifyDataSetChanged rebinds every row, so this row is redrawn from the model
                // flag set just above.
                notifyDataSetChanged();
            }
        });

    }



    @Override
    public int getItemCount() {
        // The count follows whichever list publishResults last assigned.
        return albumList.size();
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // performFiltering runs off the main thread, so it only builds a result; the
                // displayed list is swapped in publishResults.
                String charString = charSequence.toString();

                if (charString.isEmpty()) {
                    // For an empty query this result goes unused, because publishResults restores
                    // TempAlbumList when the query length is zero.
                    albumListFiltered = albumList;
                } else {

                    List<AwardMementos> filteredList = new ArrayList<>();

                    // Matches are drawn from the full list kept in TempAlbumList, so each query
                    // is applied independently of the previous result.
                    for (AwardMementos row : TempAlbumList) {
                        // Example: the query "gold" matches a model named "Golden Cup", since both
                        // sides are lowercased before contains is checked.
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
                // A zero-length query restores the full list directly instead of reading
                // filterResults.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                }else{
                    // The cast holds because the non-empty path always stores an ArrayList.
                    albumList = (ArrayList<AwardMementos>) filterResults.values;}
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Each child view is looked up once when a row is inflated, so binding only has to set values
     * on it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,tvSize,tvDescription,tvOriginalPrice,tvDummyPrice;
        public LinearLayout main,expandLayout;
        public RelativeLayout desciptionView;
        public ProgressBar ProgressBar;
        public ImageView thumbnail,ivArrow;
        public CardView card_view;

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
}
