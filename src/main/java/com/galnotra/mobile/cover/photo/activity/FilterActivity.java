/*
 * Edits a product filter for CategoryListActivity. onCreate parses the given filter and asks the
 * shop for the category's price bounds, colours and attributes. onResponse fills colourList and
 * optionRows, sets loaded and then calls showChoices(given). The two adapters write taps into
 * selectedColours and selectedOptions. Apply turns the seekbar and those sets into JSON for the
 * result. Clear runs showChoices on an empty object. Until loaded is true, Apply closes without a
 * result and Clear does nothing.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.rangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.galnotra.mobile.cover.photo.customview.rangeseekbar.interfaces.widgets.CrystalRangeSeekbar;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The filter of CategoryListActivity: a price range, colours and attribute options of the category
 * in the extra "id", as the shop offers them. Apply returns the choices as JSON in the extra
 * "filter" (the extra "filter" given is shown first); clear resets them.
 */
public class FilterActivity extends BaseActivity {

    @BindView(R.id.priceseekbar)
    CrystalRangeSeekbar priceseekbar;
    @BindView(R.id.tvMin)
    TextViewRegular tvMin;
    @BindView(R.id.tvMax)
    TextViewRegular tvMax;
    @BindView(R.id.llColor)
    LinearLayout llColor;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.rvColor)
    RecyclerView rvColor;
    @BindView(R.id.rvFilterType)
    RecyclerView rvFilterType;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.tvClearFilter)
    TextViewRegular tvClearFilter;

    /**
     * Price bounds from the reply; they are also the defaults when a filter lacks min_price or
     * max_price.
     */
    private int minPrice;
    private int maxPrice;
    /**
     * Set only after the whole reply parsed; it guards Apply and Clear.
     */
    private boolean loaded = false;
    /**
     * Colour names in reply order; each is also parsed for its swatch.
     */
    private List<String> colourList = new ArrayList<>();
    /**
     * A HashSet, so the joined "colour" string needn't follow display order.
     */
    private Set<String> selectedColours = new HashSet<>();
    /** Rows of rvFilterType: {attribute, null} heads an attribute, {attribute, option} is a choice. */
    private List<String[]> optionRows = new ArrayList<>();
    /**
     * Attribute name to chosen options; LinkedHashMap keeps the order attributes were first
     * touched for the output JSON.
     */
    private Map<String, Set<String>> selectedOptions = new LinkedHashMap<>();
    /**
     * The caller's filter, shown once the reply has built the lists.
     */
    private JSONObject given;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.filter));
        setScreenLayoutDirection();
        showBackButton();
        hideSearchNotification();

        try {
            // An extra that doesn't parse as an object falls back to an empty one, meaning nothing
            // chosen.
            given = new JSONObject(getIntent().getStringExtra("filter"));
        } catch (Exception e) {
            given = new JSONObject();
        }
        rvColor.setLayoutManager(new LinearLayoutManager(this));
        rvColor.setAdapter(new ColourAdapter());
        rvFilterType.setLayoutManager(new LinearLayoutManager(this));
        rvFilterType.setAdapter(new OptionAdapter());
        priceseekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Labels follow the thumbs live, e.g. 50 shows as the currency symbol followed by
                // 50.
                tvMin.setText(Constant.CURRENCYSYMBOL + minValue);
                tvMax.setText(Constant.CURRENCYSYMBOL + maxValue);
            }
        });
        // The range and both lists stay empty until the reply arrives.
        getAttributes();
    }

    private void getAttributes() {
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                JSONObject jsonObject = new JSONObject();
                // Category 0 when the extra is missing.
                jsonObject.put("category", getIntent().getIntExtra("id", 0));
                new PostApi(this, "getAttributes", this, getlanuage()).callPostApi(new URLS().ATTRIBUTES, jsonObject.toString());
            } catch (Exception e) {
                // Closes the progress when building the request fails, since no reply will come.
                dismissProgress();
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        super.onResponse(response, methodName);
        if (!methodName.equals("getAttributes")) {
            return;
        }
        dismissProgress();
        try {
            JSONObject reply = new JSONObject(response);
            // A missing or non-numeric key throws, skips showChoices and leaves loaded false.
            minPrice = reply.getInt("min_price");
            maxPrice = reply.getInt("max_price");
            JSONArray colours = reply.getJSONArray("colours");
            for (int i = 0; i < colours.length(); i++) {
                colourList.add(colours.getString(i));
            }
            JSONArray attributes = reply.getJSONArray("attributes");
            for (int i = 0; i < attributes.length(); i++) {
                String name = attributes.getJSONObject(i).getString("name");
                JSONArray options = attributes.getJSONObject(i).getJSONArray("options");
                // One header row per attribute, then a row per option; e.g. Size with [S, M] gives
                // {Size,null}, {Size,S}, {Size,M}.
                optionRows.add(new String[]{name, null});
                for (int j = 0; j < options.length(); j++) {
                    optionRows.add(new String[]{name, options.getString(j)});
                }
            }
            loaded = true;
        } catch (Exception e) {
            Toast.makeText(this, R.string.no_data_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // The given filter is applied only after the lists exist, so its ticks have rows to show
        // on.
        showChoices(given);
    }

    /** Shows the choices of a filter JSON; an empty one shows the whole range and nothing chosen. */
    private void showChoices(JSONObject choices) {
        // Start values default to the full range; e.g. {"min_price":20} over 0 to 100 starts at 20
        // to 100.
        priceseekbar.setMinValue(minPrice).setMaxValue(maxPrice)
                .setMinStartValue(choices.optInt("min_price", minPrice))
                .setMaxStartValue(choices.optInt("max_price", maxPrice))
                .apply();
        llPrice.setVisibility(View.VISIBLE);

        selectedColours.clear();
        // Colours are comma-separated, e.g. "red,blue"; a missing key gives a single empty piece,
        // which the check skips.
        for (String colour : choices.optString("colour").split(",")) {
            if (!colour.isEmpty()) {
                selectedColours.add(colour);
            }
        }
        // The colour section is hidden when the shop offers no colours.
        llColor.setVisibility(colourList.isEmpty() ? View.GONE : View.VISIBLE);
        rvColor.getAdapter().notifyDataSetChanged();

        // Rebuilt from scratch, so a clear drops every earlier tick.
        selectedOptions.clear();
        JSONObject attribute = choices.optJSONObject("attribute");
        if (attribute != null) {
            JSONArray names = attribute.names();
            // names() is null for an empty object, hence the check.
            for (int i = 0; names != null && i < names.length(); i++) {
                JSONArray options = attribute.optJSONArray(names.optString(i));
                for (int j = 0; options != null && j < options.length(); j++) {
                    // Options in the given filter that have no row still enter selectedOptions and
                    // go out again on Apply.
                    choose(names.optString(i), options.optString(j), true);
                }
            }
        }
        rvFilterType.getAdapter().notifyDataSetChanged();
    }

    /**
     * Creates the attribute's set on first use; removing the last option leaves an empty set,
     * which Apply skips.
     */
    private void choose(String attribute, String option, boolean chosen) {
        Set<String> options = selectedOptions.get(attribute);
        if (options == null) {
            options = new HashSet<>();
            selectedOptions.put(attribute, options);
        }
        if (chosen) {
            options.add(option);
        } else {
            options.remove(option);
        }
    }

    @OnClick(R.id.ivNotification)
    public void filterApplyClick() {
        // Closing without setResult leaves the caller with a cancelled result, so its filter is
        // kept.
        if (!loaded) {
            finish();
            return;
        }
        try {
            JSONObject filter = new JSONObject();
            // The price is always sent, even when it spans the full range.
            filter.put("min_price", priceseekbar.getSelectedMinValue().intValue());
            filter.put("max_price", priceseekbar.getSelectedMaxValue().intValue());
            if (!selectedColours.isEmpty()) {
                // Joined with commas, the same format showChoices splits.
                filter.put("colour", TextUtils.join(",", selectedColours));
            }
            JSONObject attribute = new JSONObject();
            for (Map.Entry<String, Set<String>> e : selectedOptions.entrySet()) {
                // Attributes whose options were all unticked are left out.
                if (!e.getValue().isEmpty()) {
                    attribute.put(e.getKey(), new JSONArray(e.getValue()));
                }
            }
            if (attribute.length() > 0) {
                filter.put("attribute", attribute);
            }
            // If building the JSON throws, no result is set, but the screen still closes below.
            setResult(RESULT_OK, new Intent().putExtra("filter", filter.toString()));
        } catch (Exception ignored) {
        }
        finish();
    }

    @OnClick(R.id.tvClearFilter)
    public void tvClearFilterClick() {
        if (loaded) {
            // Resets only this screen's choices; the caller sees nothing until Apply.
            showChoices(new JSONObject());
        }
    }

    private class ColourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Built-in multiple-choice row, so the itemView is the CheckedTextView used in bind.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String colour = colourList.get(position);
            final CheckedTextView text = (CheckedTextView) holder.itemView;
            text.setText(colour);
            text.setChecked(selectedColours.contains(colour));
            Drawable swatch;
            try {
                // parseColor accepts colour names it knows and #RRGGBB-style codes; any other name
                // gets a light grey swatch.
                swatch = new ColorDrawable(Color.parseColor(colour));
            } catch (IllegalArgumentException e) {
                swatch = new ColorDrawable(Color.LTGRAY);
            }
            // A 20dp square at the start side, which is the right side in right-to-left layouts.
            swatch.setBounds(0, 0, dpToPx(20), dpToPx(20));
            text.setCompoundDrawablePadding(dpToPx(8));
            text.setCompoundDrawablesRelative(swatch, null, null, null);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove() returns false when the colour was absent, so this one step toggles
                    // it; only this row is redrawn.
                    if (!selectedColours.remove(colour)) {
                        selectedColours.add(colour);
                    }
                    text.setChecked(selectedColours.contains(colour));
                }
            });
        }

        @Override
        public int getItemCount() {
            return colourList.size();
        }
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks an attribute header and type 1 an option, so recycled views never mix
            // layouts.
            return optionRows.get(position)[1] == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_multiple_choice;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String[] row = optionRows.get(position);
            if (row[1] == null) {
                TextView head = (TextView) holder.itemView;
                head.setText(row[0]);
                // Headers are bold and get no click listener.
                head.setTypeface(null, Typeface.BOLD);
                return;
            }
            final CheckedTextView text = (CheckedTextView) holder.itemView;
            text.setText(row[1]);
            // The set may not exist yet if the attribute was never touched.
            final Set<String> chosen = selectedOptions.get(row[0]);
            text.setChecked(chosen != null && chosen.contains(row[1]));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the tick before flipping it: an unticked row calls choose(..., true)
                    // and then becomes ticked.
                    choose(row[0], row[1], !text.isChecked());
                    text.setChecked(!text.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return optionRows.size();
        }
    }
}
