package com.galnotra.mobile.cover.photo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of JSON rows in one row layout: each named field goes to the view at the same place in
 * viewIds (an ImageView loads the field as a picture address, a "date" field is shown as a date).
 * A tap hands the row to the listener, when there is one.
 */
public class JsonRowAdapter extends RecyclerView.Adapter<JsonRowAdapter.RowHolder> {

    public interface OnRowClickListener {
        void onRowClick(JSONObject row);
    }

    private final Activity activity;
    private final JSONArray rows;
    private final int layout;
    private final String[] fields;
    private final int[] viewIds;
    private final OnRowClickListener listener;

    public JsonRowAdapter(Activity activity, JSONArray rows, int layout, String[] fields, int[] viewIds, OnRowClickListener listener) {
        this.activity = activity;
        this.rows = rows;
        this.layout = layout;
        this.fields = fields;
        this.viewIds = viewIds;
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final JSONObject row = rows.optJSONObject(position);
        for (int i = 0; i < fields.length; i++) {
            View view = holder.itemView.findViewById(viewIds[i]);
            String value = row.optString(fields[i]);
            if (view instanceof ImageView) {
                GlideApp.with(activity).load(value).into((ImageView) view);
            } else {
                ((TextView) view).setText(fields[i].equals("date") ? Constant.setDate(value) : value);
            }
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRowClick(row);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.length();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
