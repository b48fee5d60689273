/*
 * Binds each SearchLive item's name into a row inflated from album_category. When the row is
 * tapped, it starts the activity class the caller supplied, so one adapter serves any target
 * screen.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.SearchLive;

import java.util.List;

/**
 * Names of shop categories. A tapped one opens the given screen with the category's "id" and
 * "name".
 */
public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ViewHolder> {

    private final Activity activity;
    private final List<SearchLive> list;
    /**
     * Any activity class can be passed; the tapped category reaches it only through the intent
     * extras.
     */
    private final Class<?> screen;

    public ShopCategoryAdapter(Activity activity, List<SearchLive> list, Class<?> screen) {
        this.activity = activity;
        this.list = list;
        this.screen = screen;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener captures the category bound at this position.
        final SearchLive category = list.get(position);
        holder.title.setText(category.name);
        // The listener sits on the child with id main, not on the row itself, so only taps that
        // land on that view open the screen.
        holder.itemView.findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, screen);
                intent.putExtra("id", category.id);
                intent.putExtra("name", category.name);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
