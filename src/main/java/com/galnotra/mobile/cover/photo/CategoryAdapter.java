/*
 * Shows a searchable list of named categories in a RecyclerView and opens the phone models screen
 * for the tapped entry. albumList is the list that gets bound and counted, while TempAlbumList
 * keeps the full list so that each search starts from it; the filter swaps albumList and calls
 * notifyDataSetChanged. The constructor keeps the caller's list without copying it, so all three
 * fields start out as that same list.
 */
package com.galnotra.mobile.cover.photo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.PhoneModelsActivity;
import com.galnotra.mobile.cover.photo.model.Childs2;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<Childs2> albumList = new ArrayList<>();
    private List<Childs2> TempAlbumList = new ArrayList<>();

    private List<Childs2> albumListFiltered = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card_view;
        public LinearLayout main;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            title.setClickable(false);
            card_view = (CardView) view.findViewById(R.id.card_view);
            main = (LinearLayout) view.findViewById(R.id.main);
        }
    }


    public CategoryAdapter(Context mContext, List<Childs2> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;

        this.albumListFiltered = albumList;

        this.TempAlbumList = albumList;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Reads from albumList, the list currently shown, so after a search position indexes the
        // filtered results.
        final Childs2 album = albumList.get(position);


        holder.title.setText(album.getName());


        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the entry's id and name as extras under "id" and "model".
                Intent intent = new Intent(mContext, PhoneModelsActivity.class);
                intent.putExtra("id", album.getId());
                intent.putExtra("model", album.getName());
                mContext.startActivity(intent);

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
                    List<Childs2> filteredList = new ArrayList<>();
                    for (Childs2 row : TempAlbumList) {


                        // name match condition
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
                if (charSequence.length() == 0) {
                    albumList = TempAlbumList;
                } else {
                    albumList = (ArrayList<Childs2>) filterResults.values;
                }
                notifyDataSetChanged();

            }
        };
    }

}
