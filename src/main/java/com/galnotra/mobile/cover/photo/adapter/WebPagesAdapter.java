package com.galnotra.mobile.cover.photo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages a list (the home drawer) leads to: one title per row, and what a tap on it does,
 * usually starting a screen.
 */
public class WebPagesAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {

    private final List<Runnable> actions = new ArrayList<>();

    public WebPagesAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void add(String title, final Intent intent) {
        add(title, new Runnable() {
            @Override
            public void run() {
                getContext().startActivity(intent);
            }
        });
    }

    public void add(String title, Runnable action) {
        actions.add(action);
        add(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        actions.get(position).run();
    }
}
