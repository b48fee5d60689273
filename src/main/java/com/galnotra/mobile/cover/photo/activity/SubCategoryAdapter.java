/*
 * Shows a list of Childs1 entries as titled cards and lets a text query narrow them. The three
 * list fields start out as the same list. albumList is what the RecyclerView displays,
 * TempAlbumList is the full set every search scans, and albumListFiltered holds the latest search
 * result. The Filter scans on a worker thread in performFiltering, then publishResults swaps
 * albumList on the UI thread and redraws.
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
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.Childs1;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<Childs1> albumList;
    private List<Childs1> albumListFiltered;
    /**
     * Full list used for searching and restoring; it is only assigned in the constructor.
     */
    private List<Childs1> TempAlbumList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }


    /**
     * All three fields hold the caller's list itself, so changes the caller makes to that list
     * show through each of them.
     */
    public SubCategoryAdapter(Context mContext, List<Childs1> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.albumListFiltered = albumList;
        this.TempAlbumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_sub_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Reads from albumList, the currently shown subset, so positions line up with
        // getItemCount.
        final Childs1 album = albumList.get(position);
        holder.title.setText(album.getName());
        holder.card_view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
            }
        });


    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    albumListFiltered = albumList;
                } else {
                    List<Childs1> filteredList = new ArrayList<>();
                    // Scans the full list rather than the shown one, so a wider query can bring
                    // entries back; for example, typing "ca" after "cat" rescans everything.
                    for (Childs1 row : TempAlbumList) {

                        // match the name case-insensitively or exactly
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence)) {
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
                // An empty query restores the full list directly; otherwise the cast holds because
                // a non-empty query always produces the ArrayList built in performFiltering.
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    albumList = (ArrayList<Childs1>) filterResults.values;
                }
                // Redraws every row, since the whole backing list may have been replaced.
                notifyDataSetChanged();
            }
        };
    }
}
