/*
 * Caches the date, title and description text views and the timeline marker of one row, so binding
 * code reuses them instead of searching the view tree on each bind.
 */
package com.galnotra.mobile.cover.photo.orderTracking.timelineView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.galnotra.mobile.cover.photo.R;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {

    TextView mDate;
    TextView mMessage;
    TextView descriptions;
    TimelineView mTimelineView;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);

        mDate = itemView.findViewById(R.id.text_timeline_date);
        mMessage = itemView.findViewById(R.id.text_timeline_title);
        descriptions = itemView.findViewById(R.id.text_timeline_descriptions);
        mTimelineView = itemView.findViewById(R.id.time_marker);
        // The marker line is set once from the constructor's view type, not on each bind. A
        // recycled holder is only reused for rows of that same type, so its line shape stays
        // correct.
        mTimelineView.initLine(viewType);
    }
}
