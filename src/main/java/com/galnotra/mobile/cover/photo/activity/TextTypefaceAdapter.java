/*
 * Shows each TextModel title in its own typeface, with a light grey background on the selected
 * one. A tap rewrites the selected flag of every font in the shared list and redraws all rows. It
 * then passes the chosen typeface and its index to the running TextActivity through that class's
 * static reference.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.R;

import java.util.ArrayList;

/**
 * List of the text tool's fonts, each title shown in its own typeface. Tapping one marks it as the
 * chosen font and hands it to TextActivity's preview.
 */
public class TextTypefaceAdapter extends RecyclerView.Adapter<TextTypefaceAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The list passed in, not a copy, so the selected flags this adapter sets are visible to
     * whoever owns it.
     */
    private ArrayList<TextModel> fontList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fontTitle;

        public MyViewHolder(View view) {
            super(view);
            fontTitle = (TextView) view.findViewById(R.id.fontTitle);
        }
    }

    public TextTypefaceAdapter(Context mContext, ArrayList<TextModel> fontList) {
        this.mContext = mContext;
        this.fontList = fontList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_typeface_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TextModel textModel = fontList.get(position);
        holder.fontTitle.setText(textModel.getTitle());
        holder.fontTitle.setTypeface(textModel.getTypeface());
        // The background is set on every bind, both ways, so a recycled row never keeps another
        // font's highlight.
        holder.fontTitle.setBackgroundColor(textModel.isSelected() ? Color.LTGRAY : Color.WHITE);
        holder.fontTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at tap time rather than captured at bind time,
                // since the bind-time position can be stale after the list changes.
                int chosen = holder.getAdapterPosition();
                // Leaves exactly one font selected: tapping index 2 of four sets false, false,
                // true, false.
                for (int i = 0; i < fontList.size(); i++) {
                    fontList.get(i).setSelected(i == chosen);
                }
                // All rows are redrawn because the old selection may be any row.
                notifyDataSetChanged();
                // With no live TextActivity reference the selection still changes, but no preview
                // is updated.
                if (TextActivity.referenceTextActivity != null) {
                    TextActivity.referenceTextActivity.changeTextTypeface(fontList.get(chosen).getTypeface(), chosen);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }
}
