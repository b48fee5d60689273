/*
 * Binds a list of review JSON objects to item_review rows, one row per object in list order. The
 * adapter reads the very list passed to its constructor, so the caller changes that list and then
 * notifies the adapter to show new reviews.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.R;

import org.json.JSONObject;

import java.util.List;

/**
 * The shop's reviews (WooCommerce review JSON): rating, reviewer, date and text.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.MyViewHolder> {

    private Context mContext;
    private List<JSONObject> reviewList;

    public ReviewAdapter(Context mContext, List<JSONObject> reviewList) {
        this.mContext = mContext;
        this.reviewList = reviewList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvReviewRating, tvReviewer, tvReviewDate, tvReview;

        public MyViewHolder(View view) {
            super(view);
            tvReviewRating = view.findViewById(R.id.tvReviewRating);
            tvReviewer = view.findViewById(R.id.tvReviewer);
            tvReviewDate = view.findViewById(R.id.tvReviewDate);
            tvReview = view.findViewById(R.id.tvReview);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        JSONObject review = reviewList.get(position);
        // optInt gives 0 for a missing or non-numeric rating, so such a review shows "0 ★".
        holder.tvReviewRating.setText(review.optInt("rating") + " \u2605");
        holder.tvReviewer.setText(review.optString("reviewer"));
        String date = review.optString("date_created");
        // Keeps the first ten characters of the timestamp, the date part of a date-time string. A
        // shorter value is shown whole, including the empty string that optString returns when the
        // key is missing.
        holder.tvReviewDate.setText(date.length() >= 10 ? date.substring(0, 10) : date);
        holder.tvReview.setText(review.optString("review"));
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }
}
