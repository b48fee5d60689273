package com.galnotra.mobile.cover.photo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnotra.mobile.cover.photo.CategoryAdapter;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.adapter.InfoPageAdapter;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.helper.ServiceHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.Childs2;
import com.galnotra.mobile.cover.photo.model.HomeModel;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;

/**
 * The launcher: the phone brands and product lines from the backend's home data, the card of this
 * phone's model when the backend sells it, the drawer and the bottom bar.
 */
public class HomeActivity extends BaseActivity implements OnItemClickListner {

    public static AlertDialog alert;
    public static HomeActivity reference;
    public static HomeActivity activity;
    public static ArrayList<HomeModel> data_list = new ArrayList<>();
    public static boolean loadedHomeData = false;

    @BindView(R.id.drawerListView)
    ListView drawerListView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.rvTopCategory)
    RecyclerView rvTopCategory;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.rvVerticalBanner)
    RecyclerView rvVerticalBanner;
    @BindView(R.id.rvSixReason)
    RecyclerView rvSixReason;
    @BindView(R.id.rvRecentOffer)
    RecyclerView rvRecentOffer;
    @BindView(R.id.vpBanner)
    ViewPager vpBanner;
    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;
    @BindView(R.id.ivBack)
    ImageView ivDrawer;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llTopCategory)
    LinearLayout llTopCategory;
    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.llVerticalBanner)
    LinearLayout llVerticalBanner;
    @BindView(R.id.llMainContent)
    LinearLayout llMainContent;
    @BindView(R.id.llSixReason)
    LinearLayout llSixReason;
    @BindView(R.id.llRecentView)
    LinearLayout llRecentView;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.ablHome)
    AppBarLayout ablHome;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.llBottomBar)
    LinearLayout llBottomBar;
    @BindView(R.id.tvSixResonTitle)
    TextViewBold tvSixResonTitle;
    @BindView(R.id.llMenus)
    LinearLayout llMenus;
    @BindView(R.id.etSearch)
    EditTextRegular etSearch;

    private ArrayList<Childs2> brandList = new ArrayList<>();
    private InfoPageAdapter drawerPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        if (!getPreferences().getBoolean("intro_shown", false)) {
            startActivity(new Intent(this, IntroSliderActivity.class));
        }
        reference = this;
        activity = this;
        setToolbarTheme();
        settvTitle(getString(R.string.app_name));
        setScreenLayoutDirection();
        setBottomBar("home", svHome);
        setDrawer();

        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        rvCategory.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(4), true));
        rvCategory.setAdapter(new CategoryAdapter(this, brandList));

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeData();
            }
        });
        getHomeData();
    }

    private void getHomeData() {
        if (Utils.isInternetConnected(this)) {
            mShimmerViewContainer.startShimmer();
            new ServiceHelper.getHomeData(this).execute();
        } else {
            swipeContainer.setRefreshing(false);
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_SHORT).show();
        }
    }

    private void setDrawer() {
        ivDrawer.setVisibility(View.VISIBLE);
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
        drawerPages = new InfoPageAdapter(this);
        drawerPages.add(getString(R.string.blog), new Intent(this, BlogActivity.class));
        drawerPages.add(getString(R.string.terms_and_privacy), new Intent(this, TermsAndPrivacyActivity.class));
        drawerPages.add(getString(R.string.my_downloads), new Intent(this, DownloadActivity.class));
        drawerPages.add(getString(R.string.my_points), new Intent(this, MyPointActivity.class));
        drawerPages.add(getString(R.string.my_rewards), new Intent(this, RewardsActivity.class));
        drawerPages.add(getString(R.string.store_finder), new Runnable() {
            @Override
            public void run() {
                openStoreFinder();
            }
        });
        drawerPages.add(getString(R.string.language), new Runnable() {
            @Override
            public void run() {
                showLanguages(HomeActivity.this);
            }
        });
        drawerListView.setAdapter(drawerPages);
        drawerListView.setOnItemClickListener(drawerPages);
        if (Constant.INFO_PAGE_DATA.equals("")) {
            new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
        } else {
            drawerPages.addInfoPages(Constant.INFO_PAGE_DATA);
        }
    }

    @Override
    public void onResponse(String response, String apiName) {
        super.onResponse(response, apiName);
        if (apiName.equals("info_pages")) {
            drawerPages.addInfoPages(Constant.INFO_PAGE_DATA);
        }
    }

    /** The store finder shows where the user is, so it opens once location may be used. */
    private void openStoreFinder() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, StoreFinderActivity.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, StoreFinderActivity.class));
        }
    }

    @Override
    public void onItemClick(int position, String value, int type) {
        alert.dismiss();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /** Shows the phone brands of the home data that ServiceHelper.getHomeData received. */
    public void loadHomeData(ArrayList<HomeModel> list) {
        swipeContainer.setRefreshing(false);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        llMainContent.setVisibility(View.VISIBLE);
        brandList.clear();
        for (HomeModel homeModel : list) {
            if (homeModel.getList_childs_2() != null) {
                brandList.addAll(homeModel.getList_childs_2());
            }
        }
        rvCategory.getAdapter().notifyDataSetChanged();
    }

    /** Shows a card for this phone's model, which the backend has on sale. */
    public void ShowFindedModelCard(final PhoneModel phoneModel) {
        llMenus.removeAllViews();
        View card = LayoutInflater.from(this).inflate(R.layout.found_model_card, llMenus, false);
        ((TextView) card.findViewById(R.id.tvFoundModel)).setText("Covers for your phone: " + phoneModel.getModalName());
        llMenus.addView(card);
        llMenus.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.etSearch)
    public void etSearchClick() {
    }

    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
