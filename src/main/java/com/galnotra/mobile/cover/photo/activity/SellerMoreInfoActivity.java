/*
 * Shows a seller's long description as HTML in one text view, under a toolbar title taken from the
 * launching intent. onCreate must set the layout before ButterKnife.bind so that tvContentDesc can
 * be found. The title and the content both come from intent extras, and each has a fallback.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;

public class SellerMoreInfoActivity extends BaseActivity {

    @BindView(R.id.tvContentDesc) TextViewLight tvContentDesc;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_more_info);
        ButterKnife.bind(this);

        // Extras are read without a null check, so the launching intent must carry an extras
        // bundle; a missing title string falls back to a fixed default.
        String dialogTitle = getIntent().getExtras().getString("CiyaShop Dealer");
        if (dialogTitle != null) {
            settvTitle(dialogTitle);
        } else {
            settvTitle("Example Seller");
        }

        setToolbarTheme();
        showBackButton();

        String data = getIntent().getExtras().getString("data");
        if (data != null && !data.equals("")) {
            // From API 24 on, the flagged fromHtml overload is used with compact mode; older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContentDesc.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT));
            }else{
                tvContentDesc.setText(Html.fromHtml(data));
            }
        } else {
            // Null or empty data shows the no-data string resource instead.
            tvContentDesc.setText(R.string.no_data_found);
        }

    }
}
