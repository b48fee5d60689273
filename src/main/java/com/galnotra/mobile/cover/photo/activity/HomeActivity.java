package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnotra.mobile.cover.photo.CategoryAdapter;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.helper.ServiceHelper;
import com.galnotra.mobile.cover.photo.model.Childs2;
import com.galnotra.mobile.cover.photo.model.HomeModel;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The launcher: the phone brands and product lines from the backend's home data, the card of this
 * phone's model when the backend sells it, the drawer and the bottom bar.
 */
public class HomeActivity extends BaseActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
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
        // The drawer's entries: a title and the screen it opens.
        final LinkedHashMap<String, Class<?>> drawerScreens = new LinkedHashMap<>();
        drawerScreens.put(getString(R.string.categories), SearchCategoryListActivity.class);
        drawerScreens.put(getString(R.string.all_products), InfiniteScrollActivity.class);
        drawerScreens.put(getString(R.string.wishlist), WishListActivity.class);
        final ArrayList<String> titles = new ArrayList<>(drawerScreens.keySet());
        drawerListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(HomeActivity.this, drawerScreens.get(titles.get(position))));
            }
        });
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
        startActivity(new Intent(this, SearchFromHomeActivity.class));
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
