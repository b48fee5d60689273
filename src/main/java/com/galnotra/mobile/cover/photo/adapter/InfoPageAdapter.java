package com.galnotra.mobile.cover.photo.adapter;

import android.content.Context;
import android.content.Intent;

import com.galnotra.mobile.cover.photo.activity.InfoPageDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages of a list followed by the shop's info pages (the "info_pages" reply, a JSON array of
 * {id, title, slug, link, content}); a tap on one shows it in InfoPageDetailActivity.
 */
public class InfoPageAdapter extends WebPagesAdapter {

    private boolean pagesAdded;

    public InfoPageAdapter(Context context) {
        super(context);
    }

    /** Adds the info pages once; a reply that is not a list of pages adds nothing. */
    public void addInfoPages(String infoPageData) {
        if (pagesAdded) {
            return;
        }
        try {
            JSONArray pages = new JSONArray(infoPageData);
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                add(page.getString("title"), new Intent(getContext(), InfoPageDetailActivity.class)
                        .putExtra("title", page.getString("title"))
                        .putExtra("content", page.getString("content")));
            }
            pagesAdded = true;
        } catch (JSONException e) {
            // Not a list of pages (an error reply): nothing to list.
        }
    }
}
