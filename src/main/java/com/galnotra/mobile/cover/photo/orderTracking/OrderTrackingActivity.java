/*
 * Shows shipment tracking for one order. onCreate reads the order from Constant.ORDERDETAIL and
 * fills the header texts, and when the device is online it decrypts the stored shipment
 * credentials and passes them to getShipmentTrackingInfo. That method posts them with the order id
 * through Retrofit. The asynchronous callback turns each scan into a TimeLineModel whose state
 * comes from its text, reverses the list and hands it to a TimeLineAdapter via initView. A failed
 * call, an empty scan list or a non-Success status goes to noTrackingInfoFound instead.
 */
package com.galnotra.mobile.cover.photo.orderTracking;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.activity.AESUtils;
import com.galnotra.mobile.cover.photo.activity.OTPVerificationInterface;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.model.Orders;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.TimeLineAdapter;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.model.OrderStatus;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.model.Orientation;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.model.TimeLineModel;
import com.galnotra.mobile.cover.photo.orderTracking.timelineView.utils.TrackingStatusHelper;
import com.galnotra.mobile.cover.photo.utils.APIS;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderTrackingActivity extends BaseActivity {
    /**
     * Static, so a single value is shared by every instance of this screen for the life of the
     * process.
     */
    public static Orders OrderMode;
    public static HashMap<Integer, String> productWebURLS = new HashMap<>();
    /**
     * The order id sent to the tracking service; it stays 0 if orderData is null when onCreate
     * runs.
     */
    int OrderId;
    public Dialog dialog;
    private Orientation mOrientation;
    private boolean mWithLinePadding;
    private RecyclerView mRecyclerView;
    private TimeLineAdapter mTimeLineAdapter;
    TextView tvNoTrackingInfo;
    /**
     * Read once, when the activity object is created, so a later change to Constant.ORDERDETAIL is
     * not seen by this instance.
     */
    private Orders orderData = Constant.ORDERDETAIL;
    @BindView(R.id.tvOrderId)
    TextViewRegular tvOrderId;
    @BindView(R.id.tvCurrentStatus)
    TextViewRegular tvCurrentStatus;
    @BindView(R.id.tvCurrentStatusShipment)
    TextViewRegular tvCurrentStatusShipment;
    @BindView(R.id.tvCurrentStatusLocation)
    TextViewRegular tvCurrentStatusLocation;
    ProgressBar progressBar;

    /**
     * Timeline rows built from the reply; the adapter is given this same list, and each tracking
     * request clears it first.
     */
    private List<TimeLineModel> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_tracking_activity);
        // Has to run right after setContentView, so the bound views exist before setColorTheme and
        // the header code use them.
        ButterKnife.bind(this);

        setScreenLayoutDirection();
        settvTitle(getResources().getString(R.string.order_track));
        showBackButton();
        setToolbarTheme();
        //Text color based on the theme
        setColorTheme();

        tvNoTrackingInfo = findViewById(R.id.tvNoTrackingInfo);
        tvNoTrackingInfo.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBarMid);
        dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        dialog.setTitle("Please wait...");

        //set data in views
        try {
            String orderID="#"+orderData.id;
            tvOrderId.setText(orderID);
            String status=orderData.status.substring(0, 1).toUpperCase() + orderData.status.substring(1);
            tvCurrentStatus.setText(getString(R.string.order) + " #" + orderData.id + " " + getString(R.string.was_place_on) + " " + Constant.setDate(orderData.dateCreated));

        } catch (Exception e) {

        }

        // Checked separately because the try block above swallows a null orderData; OrderId then
        // keeps its default of 0.
        if (orderData != null) {
            OrderId = orderData.id;
        }
        mOrientation = Orientation.VERTICAL;
        mWithLinePadding = true;

        // Tracking is requested only when a connection is detected; otherwise the spinner is
        // hidden and a toast is shown, and the fallback text stays hidden.
        if (Utils.isInternetConnected(this)) {
            progressBar.setVisibility(View.VISIBLE);

            // Only a decryption failure lands in the catch below, because getShipmentTrackingInfo
            // catches its own exceptions.
            try {
                getShipmentTrackingInfo(AESUtils.decrypt(APIS.SHIPMENT_USER_ID), AESUtils.decrypt(APIS.SHIPMENT_PASSWORD), String.valueOf(OrderId));
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(OrderTrackingActivity.this, "Invalid configuration", Toast.LENGTH_LONG).show();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(OrderTrackingActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Picks the list direction from mOrientation; onCreate always sets VERTICAL, so the horizontal
     * branch applies only if that field is changed elsewhere.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        if (mOrientation == Orientation.HORIZONTAL) {
            return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        } else {
            return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
    }

    //Text color based on the theme
    public void setColorTheme() {
        // Uses the stored APP_COLOR preference, or the hex default when none is stored;
        // Color.parseColor throws IllegalArgumentException on a malformed stored value.
        tvOrderId.setTextColor(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")));
    }


    /**
     * Builds a new Retrofit client on each call and sends the credentials and order id as a JSON
     * body. The reply arrives later on the callback, so this method returns before any view
     * changes.
     */
    public void getShipmentTrackingInfo(String userID, String password, String orderID) {
        try {
            // Clearing first keeps rows from an earlier call from piling up in the new timeline.
            mDataList.clear();
            JsonObject gsonObject = new JsonObject();
            gsonObject.addProperty("username", userID);
            gsonObject.addProperty("password", password);
            gsonObject.addProperty("order_id", orderID);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrls.SERVER_PATH_FOR_TRACK_SHIPMENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            OTPVerificationInterface apiService = retrofit.create(OTPVerificationInterface.class);

            retrofit2.Call<TrackResponseModel> call = apiService.track_shipment(gsonObject);

            call.enqueue(new Callback<TrackResponseModel>() {
                @Override
                public void onResponse(Call<TrackResponseModel> call, Response<TrackResponseModel> response) {
                    // Hiding the spinner first means it disappears on every server reply,
                    // whichever branch follows.
                    progressBar.setVisibility(View.GONE);

                    try {
                        // Only the exact, case-sensitive string Success counts. A null body or
                        // null response makes these reads throw, and the outer catch turns that
                        // into the fallback message.
                        if (response.body().status.equals("Success")) {

                            try {
                                tvCurrentStatusShipment.setText("Current Status : " + TrackingStatusHelper.getTrackingStatus(response.body().response.current_status_code));

                                //if either end is null the location view is hidden
                                if (response.body().response.from == null || response.body().response.to == null) {
                                    tvCurrentStatusLocation.setVisibility(View.GONE);
                                } else if (!response.body().response.from.isEmpty() && !response.body().response.to.isEmpty()) {
                                    tvCurrentStatusLocation.setVisibility(View.VISIBLE);
                                    tvCurrentStatusLocation.setText(firstLetterCaps(response.body().response.from) + " To " + firstLetterCaps(response.body().response.to));
                                    tvCurrentStatusLocation.setTextColor(Color.BLACK);
                                    tvCurrentStatusLocation.setTypeface(null, Typeface.BOLD);
                                } else {
                                    tvCurrentStatusLocation.setVisibility(View.GONE);
                                }

                                // A null scanList throws here and is caught below, which also ends
                                // in the fallback message.
                                if (response.body().response.scanList.size() > 0) {

                                    for (TrackResponseModel.Response.Scan scanObj : response.body().response.scanList) {

                                        // Each row's state comes from its text: Booked or booked
                                        // gives COMPLETED, Delivered or delivered gives INACTIVE,
                                        // and anything else, including "BOOKED", gives ACTIVE. The
                                        // Booked test runs first, so text holding both words is
                                        // COMPLETED.
                                        if (scanObj.status_detail.contains("Booked") || scanObj.status_detail.contains("booked") || scanObj.status_detail.equals("booked")) {
                                            mDataList.add(new TimeLineModel(scanObj.status_detail, scanObj.time, scanObj.location, OrderStatus.COMPLETED));
                                        } else if (scanObj.status_detail.contains("Delivered") || scanObj.status_detail.contains("delivered") || scanObj.status_detail.equals("delivered")) {
                                            mDataList.add(new TimeLineModel(scanObj.status_detail, scanObj.time, scanObj.location, OrderStatus.INACTIVE));

                                        } else {
                                            mDataList.add(new TimeLineModel(scanObj.status_detail, scanObj.time, scanObj.location, OrderStatus.ACTIVE));

                                        }
                                    }
                                }

                                if (mDataList != null && mDataList.size() > 0) {
                                    // Reversing puts the last scan in the server's list at the top
                                    // of the timeline.
                                    Collections.reverse(mDataList);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setLayoutManager(getLinearLayoutManager());
                                    // The layout manager is set before initView attaches the
                                    // adapter.
                                    mRecyclerView.setHasFixedSize(true);
                                    initView();
                                } else {
                                    noTrackingInfoFound();
                                }
                            } catch (Exception e) {
                                noTrackingInfoFound();
                            }

                        } else {
                            noTrackingInfoFound();
                        }
                    } catch (Exception e) {
                        noTrackingInfoFound();
                    }


                }

                @Override
                public void onFailure(Call<TrackResponseModel> call, Throwable t) {
                    // Network and conversion failures arrive here and go to the same fallback,
                    // which also hides the spinner.
                    mRecyclerView.setVisibility(View.GONE);
                    noTrackingInfoFound();
                }
            });
        } catch (Exception e) {
            noTrackingInfoFound();
        }
    }

    /**
     * Makes a new adapter over mDataList on each success, using the orientation and padding flag
     * set in onCreate.
     */
    private void initView() {
        mTimeLineAdapter = new TimeLineAdapter(mDataList, mOrientation, mWithLinePadding);
        mRecyclerView.setAdapter(mTimeLineAdapter);
    }

    /**
     * The shared fallback for every failure path, which hides the list and the spinner and shows a
     * fixed message. It touches views, so it must run on the UI thread; Retrofit on Android
     * delivers callbacks there by default.
     */
    public void noTrackingInfoFound(){
        mRecyclerView.setVisibility(View.GONE);
        tvNoTrackingInfo.setText("Shipment tracking details not available!");
        tvNoTrackingInfo.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
    /**
     * Uppercases the first character and lowercases the rest, so "NEW delhi" becomes "New delhi".
     * An empty or null string throws, which the caller here avoids by checking both ends first.
     */
    public String firstLetterCaps(String data){
        String firstLetter = data.substring(0,1).toUpperCase();
        String restLetters = data.substring(1).toLowerCase();
        return firstLetter + restLetters;
    }

}
