/*
 * Feeds a RecyclerView with phone models, one card per model showing its name, and filters them by
 * a search string. The constructor points the shown list, the filtered list and the backup list at
 * the same caller list. It also indexes each model by model code in the shared
 * Constant.searchListValueResult map. getFilter matches against the backup list and publishResults
 * swaps the shown list, so the backup must keep the full set. A card click hands its model to the
 * live PhoneModelsActivity through that class's static reference.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PhoneModelAdapter extends RecyclerView.Adapter<PhoneModelAdapter.MyViewHolder> implements Filterable {

    /**
     * The list currently shown; onBindViewHolder and getItemCount read it and publishResults
     * replaces it.
     */
    private List<PhoneModel> albumList = new ArrayList<>();
    private Context mContext;
    public String title;
    /**
     * Full unfiltered list that every non-empty query scans and that an empty query restores.
     */
    private List<PhoneModel> TempAlbumList = new ArrayList<>();
    private List<PhoneModel> albumListFiltered = new ArrayList<>();

    public PhoneModelAdapter(Context mContext, List<PhoneModel> albumList, String title) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
        this.title = title;
        // The map is cleared before refilling, so it holds only this adapter's models; models
        // sharing a model code keep the last one seen.
        Constant.searchListValueResult.clear();

        for (PhoneModel phoneModel : this.albumList) {
            Constant.searchListValueResult.put(String.valueOf(phoneModel.getModel_code()),phoneModel);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_phone_model, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position indexes albumList, which after filtering is the filtered list, not the full
        // one.
        final PhoneModel album = albumList.get(position);
        holder.title.setText(album.getModalName());

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when no activity instance is registered, and exceptions from the
                // fetch are swallowed, so a failed click shows no error here.
                try {
                    if (PhoneModelsActivity.referencePhoneModelActivity != null) {
                        PhoneModelsActivity.referencePhoneModelActivity.fetchDataFromCIYA_SHOP(album.getModal_code(), album);
                    }
                }catch (Exception ingore) {}
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CardView card_view;
        public LinearLayout main;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            card_view = view.findViewById(R.id.card_view);
            main = view.findViewById(R.id.main);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A row matches when its name, lowercased, contains the query, lowercased; for
                // example "gal" matches "Galaxy S10" and "Note 9" does not.
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<PhoneModel> filteredList = new ArrayList<>();
                    for (PhoneModel row : TempAlbumList) {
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
                // An empty query shows the full backup list again; otherwise the cast relies on
                // the values being the ArrayList built in performFiltering.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    albumList = (ArrayList<PhoneModel>) filterResults.values;
                }
                notifyDataSetChanged();
            }
        };

    }
}
