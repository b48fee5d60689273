/*
 * Feeds shipment scans to a RecyclerView as timeline rows. For each position the timeline library
 * derives a view type from the position and the item count, and that type is passed to the view
 * holder when the row is created. Binding picks a marker by status, reformats the scan time and
 * fills the message and location text. The list passed in is used as is, not copied.
 */
package com.galnotra.mobile.cover.photo.orderTracking.timelineView;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.vipulasri.timelineview.TimelineView;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.model.OrderStatus;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.model.Orientation;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.model.TimeLineModel;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.utils.DateTimeUtils;

import java.util.List;

/**
 * The scans of a shipment as timeline rows (vertical; the tracking screen asks no other
 * orientation), marked by their state; the view type tells each row's place so the marker's line
 * is drawn only between rows.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {

    private List<TimeLineModel> mFeedList;
    private Orientation mOrientation;
    private boolean mWithLinePadding;

    public TimeLineAdapter(List<TimeLineModel> feedList, Orientation orientation, boolean withLinePadding) {
        mFeedList = feedList;
        mOrientation = orientation;
        mWithLinePadding = withLinePadding;
    }

    @Override
    public int getItemViewType(int position) {
        // The library classifies the row by where it sits in the list, so the first, last and
        // single rows can draw their connecting line differently; this value becomes
        // onCreateViewHolder's viewType.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        if (mWithLinePadding) {
            // Converts 4 dp to pixels and truncates: density 2.0 gives 8 px on each side of the
            // marker, and density 2.75 gives 11.
            int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            view.findViewById(R.id.time_marker).setPadding(padding, padding, padding, padding);
        }
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineModel model = mFeedList.get(position);
        // COMPLETED and ACTIVE each have their own drawable; any other status, null included, gets
        // the inactive marker.
        int marker = model.getStatus() == OrderStatus.COMPLETED ? R.drawable.marker_completed
                : model.getStatus() == OrderStatus.ACTIVE ? R.drawable.marker_active : R.drawable.marker_inactive;
        holder.mTimelineView.setMarker(ContextCompat.getDrawable(holder.itemView.getContext(), marker));
        String date = DateTimeUtils.parseDateTime(model.getDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd-MMM-yyyy");
        // If reformatting yields an empty string, the raw date text is shown instead.
        holder.mDate.setText(date.isEmpty() ? model.getDate() : date);
        holder.mMessage.setText(model.getMessage());
        holder.descriptions.setText(model.getLocation());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        return mFeedList != null ? mFeedList.size() : 0;
    }
}
