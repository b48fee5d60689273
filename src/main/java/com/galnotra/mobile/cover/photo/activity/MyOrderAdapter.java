/*
 * Shows a list of orders, one row per Orders entry with its number, date, status label and total.
 * A tapped order reaches OrderDetailActivity through the static Constant.ORDERDETAIL, not through
 * the intent, so that field is written before the activity starts. The static helpers statusLabel
 * and money are shared with OrderDetailActivity and OrderedItemAdapter, so status and prices read
 * the same on every screen.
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
import com.galnotra.mobile.cover.photo.model.Orders;
import com.galnotra.mobile.cover.photo.utils.Constant;

import java.util.List;

/**
 * One row per order: number, date, status and total; a tap keeps the order in
 * Constant.ORDERDETAIL and opens OrderDetailActivity.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrderHolder> {

    private final Activity activity;
    /**
     * Kept as the caller's list rather than a copy, so getItemCount and binding always read its
     * current contents.
     */
    private final List<Orders> list;

    public MyOrderAdapter(Activity activity, List<Orders> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        final Orders order = list.get(position);
        holder.tvOrderId.setText(activity.getString(R.string.order) + " #" + order.id);
        // The header reads the shared "order" string plus the id, for example an id of 1024 shows
        // as the label followed by " #1024".
        holder.tvOrderDate.setText(Constant.setDate(order.dateCreated));
        holder.tvOrderStatus.setText(statusLabel(order.status));
        holder.tvOrderTotal.setText(money(order, order.total));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must be set before startActivity, because OrderDetailActivity reads it in
                // onCreate and finishes at once when it is null.
                Constant.ORDERDETAIL = order;
                activity.startActivity(new Intent(activity, OrderDetailActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** "on-hold" becomes "On hold". */
    static String statusLabel(String status) {
        // A null or empty status returns an empty label, so the substring calls below never run on
        // an empty string.
        if (status == null || status.isEmpty()) {
            return "";
        }
        // Only the first character is upper-cased, and every hyphen becomes a space, so "on-hold"
        // gives "On hold" and "pending" gives "Pending".
        return status.substring(0, 1).toUpperCase() + status.substring(1).replace('-', ' ');
    }

    static String money(Orders order, String amount) {
        // The order's own currency symbol is used first; Constant.CURRENCYSYMBOL is used only when
        // that symbol is null. The amount is appended unformatted, so "$" and "12.00" give
        // "$12.00".
        return (order.currencySymbol != null ? order.currencySymbol : Constant.CURRENCYSYMBOL) + amount;
    }

    static class OrderHolder extends RecyclerView.ViewHolder {

        TextView tvOrderId;
        TextView tvOrderDate;
        TextView tvOrderStatus;
        TextView tvOrderTotal;

        OrderHolder(View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvOrderTotal = itemView.findViewById(R.id.tvOrderTotal);
        }
    }
}
