/*
 * Builds the home screen, its drawer and its sign-in state, and fills them from data that arrives
 * later. onCreate sets up empty grids bound to the brandList, giftLineNames and cushionList
 * fields, builds the drawer, then starts ServiceHelper.getHomeData; that task calls loadHomeData,
 * which refills those same lists from its argument and from the static giftLines, then notifies
 * the grids. The drawer's entries are titles paired with an Intent or a Runnable in an
 * InfoPageAdapter. Info pages are appended either from Constant.INFO_PAGE_DATA or after an
 * "info_pages" request answers. The sign-in entry's title is swapped in place on every resume and
 * after logout, using signInTitle to find it.
 */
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
import android.view.ViewGroup;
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
import com.galnotra.mobile.cover.photo.products.AwardMomentos.CategoryActivityAward;
import com.galnotra.mobile.cover.photo.products.Cushions.CushionAdapter;
import com.galnotra.mobile.cover.photo.products.MousePad.CategoryActivityMouse;
import com.galnotra.mobile.cover.photo.products.Mugs.CategoryActivityMugs;
import com.galnotra.mobile.cover.photo.products.PhotoFrames.CategoryActivityPhotoFrame;
import com.galnotra.mobile.cover.photo.products.Plates.CategoryActivityPlates;
import com.galnotra.mobile.cover.photo.products.PopSocket.CategoryActivitySocket;
import com.galnotra.mobile.cover.photo.products.Puzzles.CategoryActivityPuzzles;
import com.galnotra.mobile.cover.photo.products.SchoolBags.CategoryActivityBags;
import com.galnotra.mobile.cover.photo.products.ShipperBottle.CategoryActivitySipperBottle;
import com.galnotra.mobile.cover.photo.products.TeddyBear.CategoryActivityTeddy;
import com.galnotra.mobile.cover.photo.products.Tshirt.CategoryActivityTshirt;
import com.galnotra.mobile.cover.photo.products.WallDecor.CategoryActivityWallDecor;
import com.galnotra.mobile.cover.photo.products.WristWatch.CategoryActivityWatch;
import com.galnotra.mobile.cover.photo.products.keyChain.CategoryActivityKeychain;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The launcher: the phone brands and product lines from the backend's home data, the card of this
 * phone's model when the backend sells it, the drawer and the bottom bar.
 */
public class HomeActivity extends BaseActivity implements OnItemClickListner {

    /**
     * Dismissed in onItemClick before the locale changes, so it must already hold the open
     * language dialog when a language is picked.
     */
    public static AlertDialog alert;
    /**
     * Both this field and activity are set to this in onCreate. They stay pointed at the most
     * recently created home screen, even after it is gone.
     */
    public static HomeActivity reference;
    public static HomeActivity activity;
    public static ArrayList<HomeModel> data_list = new ArrayList<>();
    public static boolean loadedHomeData = false;
    /** The gift lines of the home data (top-level category name to its children), kept by ServiceHelper.getHomeData. */
    public static LinkedHashMap<String, ArrayList<Childs2>> giftLines = new LinkedHashMap<>();
    /** The first screen of each gift line, by category name lowercased without spaces (the keys of Constant.categoryWiseListHomeData). */
    private static final HashMap<String, Class<?>> giftLineScreens = new HashMap<>();

    static {
        // Keys are matched after the category name is lowercased and stripped of spaces only, so
        // "Wall Decor" gives "walldecor" but "T-Shirts" keeps its hyphen as "t-shirts". Cushions
        // has no entry here because loadHomeData sends it to its own grid instead.
        giftLineScreens.put("awardmementos", CategoryActivityAward.class);
        giftLineScreens.put("keychains", CategoryActivityKeychain.class);
        giftLineScreens.put("walldecor", CategoryActivityWallDecor.class);
        giftLineScreens.put("photoframes", CategoryActivityPhotoFrame.class);
        giftLineScreens.put("mousepads", CategoryActivityMouse.class);
        giftLineScreens.put("plates", CategoryActivityPlates.class);
        giftLineScreens.put("mugs", CategoryActivityMugs.class);
        giftLineScreens.put("t-shirts", CategoryActivityTshirt.class);
        giftLineScreens.put("sipperbottles", CategoryActivitySipperBottle.class);
        giftLineScreens.put("popsockets", CategoryActivitySocket.class);
        giftLineScreens.put("puzzles", CategoryActivityPuzzles.class);
        giftLineScreens.put("schoolbags", CategoryActivityBags.class);
        giftLineScreens.put("teddybears", CategoryActivityTeddy.class);
        giftLineScreens.put("wristwatches", CategoryActivityWatch.class);
    }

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
    /**
     * Looked up with findViewById in onCreate rather than bound, before the first getHomeData call
     * that leads to loadHomeData using them.
     */
    LinearLayout llCushions;
    RecyclerView rvCushions;

    /**
     * The CategoryAdapter holds this very list, so loadHomeData clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<Childs2> brandList = new ArrayList<>();
    /**
     * Names of giftLines keys that have a screen in giftLineScreens, in the order of giftLines.
     * GiftLineAdapter reads this list by position.
     */
    private ArrayList<String> giftLineNames = new ArrayList<>();
    private ArrayList<Childs2> cushionList = new ArrayList<>();
    private InfoPageAdapter drawerPages;
    /**
     * The drawer entry's current title; it is the key showSignInState uses to find and replace
     * that entry.
     */
    private String signInTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The intro is started on top, but setup below still runs, so the home screen is already
        // loading underneath it.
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

        // Two-column brand grid; its adapter is given brandList, which is still empty until
        // loadHomeData fills it.
        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        rvCategory.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(4), true));
        rvCategory.setAdapter(new CategoryAdapter(this, brandList));
        rvTopCategory.setLayoutManager(new GridLayoutManager(this, 2));
        rvTopCategory.setAdapter(new GiftLineAdapter());
        llCushions = findViewById(R.id.llCushions);
        rvCushions = findViewById(R.id.rvCushions);
        rvCushions.setLayoutManager(new GridLayoutManager(this, 2));
        rvCushions.setAdapter(new CushionAdapter(this, cushionList));

        // Pull-to-refresh repeats the whole home fetch. The spinner stops in loadHomeData, or at
        // once when offline.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeData();
            }
        });
        getHomeData();
    }

    /**
     * When online, shows the shimmer placeholder and runs the background task that ends in
     * loadHomeData. When offline, only the refresh spinner is stopped and a toast shown, so no
     * request is made and nothing is retried.
     */
    private void getHomeData() {
        if (Utils.isInternetConnected(this)) {
            mShimmerViewContainer.startShimmer();
            new ServiceHelper.getHomeData(this).execute();
        } else {
            swipeContainer.setRefreshing(false);
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Entries are added in display order: the ten fixed pages, then the account pages, then info
     * pages appended whenever their data is available. InfoPageAdapter is both the list adapter
     * and the tap handler.
     */
    private void setDrawer() {
        ivDrawer.setVisibility(View.VISIBLE);
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
        drawerPages = new InfoPageAdapter(this);
        drawerPages.add(getString(R.string.categories), new Intent(this, SearchCategoryListActivity.class));
        drawerPages.add(getString(R.string.all_products), new Intent(this, InfiniteScrollActivity.class));
        drawerPages.add(getString(R.string.wishlist), new Intent(this, WishListActivity.class));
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
        addAccountPages();
        drawerListView.setAdapter(drawerPages);
        drawerListView.setOnItemClickListener(drawerPages);
        // An empty Constant.INFO_PAGE_DATA means the info pages are not cached yet. Otherwise they
        // are added straight away and no request is made.
        if (Constant.INFO_PAGE_DATA.equals("")) {
            new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
        } else {
            drawerPages.addInfoPages(Constant.INFO_PAGE_DATA);
        }
    }

    /**
     * Routes answers by API name; only "info_pages" and "logout" are handled here after the base
     * class has seen the response.
     */
    @Override
    public void onResponse(String response, String apiName) {
        super.onResponse(response, apiName);
        if (apiName.equals("info_pages")) {
            // Reads Constant.INFO_PAGE_DATA rather than the response text, so it shows whatever
            // that constant holds once the response arrives.
            drawerPages.addInfoPages(Constant.INFO_PAGE_DATA);
        }
        if (apiName.equals("logout")) {
            // Signing out ends the session here whatever the shop answers.
            dismissProgress();
            // commit writes synchronously, so showSignInState below already sees an empty "id" and
            // switches the title back to sign-in.
            getPreferences().edit().remove("id").remove("customer")
                    .putBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true).commit();
            // The server's message is only shown when it parses. A malformed response is ignored,
            // so the local sign-out still completes.
            try {
                Toast.makeText(this, new JSONObject(response).getString("message"), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            showSignInState();
        }
    }

    /**
     * The drawer's account pages: sign in or sign out (as the session stands when tapped), account
     * settings, addresses and orders (each asks for sign-in when there is no session).
     */
    private void addAccountPages() {
        signInTitle = getString(R.string.sign_in);
        // The session is checked when the entry is tapped, not when it is created. An empty "id"
        // means nobody is signed in, so the tap opens sign-in; otherwise it logs out.
        drawerPages.add(signInTitle, new Runnable() {
            @Override
            public void run() {
                if (getPreferences().getString("id", "").isEmpty()) {
                    startActivity(new Intent(HomeActivity.this, LogInActivity.class));
                } else {
                    logout();
                }
            }
        });
        drawerPages.add(getString(R.string.account_setting), new Intent(this, AccountSettingActivity.class));
        drawerPages.add(getString(R.string.my_address), new Intent(this, MyAddressActivity.class));
        drawerPages.add(getString(R.string.my_orders), new Intent(this, MyOrderActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signing in happens in LogInActivity, so returning here is when the drawer title must
        // catch up with the stored session.
        showSignInState();
    }

    private void showSignInState() {
        // The title depends only on whether "id" is stored: empty gives sign_in, anything else
        // gives sign_out.
        String title = getString(getPreferences().getString("id", "").isEmpty() ? R.string.sign_in : R.string.sign_out);
        // Replacing the entry at the position it held keeps its place in the drawer. For example,
        // if the entry sits at position 10 and a user has signed in, "Sign in" is removed and
        // "Sign out" is inserted at 10.
        int position = drawerPages.getPosition(signInTitle);
        drawerPages.remove(signInTitle);
        drawerPages.insert(title, position);
        // Kept so the next call can find the entry under its new title.
        signInTitle = title;
    }

    /**
     * Sends the stored user id to the logout endpoint. The progress shown here is dismissed in
     * onResponse under "logout".
     */
    private void logout() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", getPreferences().getString("id", ""));
            showProgress("");
            new PostApi(this, "logout", this, getlanuage()).callPostApi(new URLS().LOGOUT, object.toString());
        } catch (JSONException e) {
        }
    }

    /** The store finder shows where the user is, so it opens once location may be used. */
    private void openStoreFinder() {
        // Request code 1 is the one onRequestPermissionsResult checks. When permission is missing,
        // the finder opens only after it is granted there.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, StoreFinderActivity.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length is checked
        // before index 0. A denial does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, StoreFinderActivity.class));
        }
    }

    /**
     * Reads the language from the "langauge" preference rather than the value argument, so it
     * applies whatever was saved there before this call.
     */
    @Override
    public void onItemClick(int position, String value, int type) {
        alert.dismiss();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /** Shows the phone brands of the home data that ServiceHelper.getHomeData received. */
    public void loadHomeData(ArrayList<HomeModel> list) {
        // Ends every loading state (refresh spinner and shimmer) and reveals the content, whether
        // or not the lists turn out empty.
        swipeContainer.setRefreshing(false);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        llMainContent.setVisibility(View.VISIBLE);
        brandList.clear();
        // Brands are every HomeModel's list_childs_2 joined in list order. A model with a null
        // list adds nothing.
        for (HomeModel homeModel : list) {
            if (homeModel.getList_childs_2() != null) {
                brandList.addAll(homeModel.getList_childs_2());
            }
        }
        rvCategory.getAdapter().notifyDataSetChanged();

        giftLineNames.clear();
        cushionList.clear();
        // Each gift line goes to exactly one place. A name whose key has a screen becomes a grid
        // entry, "cushions" contributes its children to the cushion grid, and any other name is
        // left out. The key is normalised the same way as openGiftLine does: for example, "Mouse
        // Pads" becomes "mousepads" and gets an entry, while "Cushions" becomes "cushions" and
        // fills the cushion grid.
        for (String name : giftLines.keySet()) {
            String key = name.toLowerCase().replaceAll(" ", "");
            if (giftLineScreens.containsKey(key)) {
                giftLineNames.add(name);
            } else if (key.equals("cushions")) {
                cushionList.addAll(giftLines.get(name));
            }
        }
        // Each section is hidden when nothing qualifies for it.
        llTopCategory.setVisibility(giftLineNames.isEmpty() ? View.GONE : View.VISIBLE);
        rvTopCategory.getAdapter().notifyDataSetChanged();
        llCushions.setVisibility(cushionList.isEmpty() ? View.GONE : View.VISIBLE);
        rvCushions.getAdapter().notifyDataSetChanged();
    }

    /**
     * Opens a gift line's category screen: with the line's children when it has any, else in
     * find_by_id mode with the line's id.
     */
    private void openGiftLine(String name) {
        // Same normalisation as loadHomeData. The name came from giftLineNames, so the key has a
        // screen and giftLines has a list for it. parseInt still needs
        // Constant.categoryWiseListHomeData to hold a numeric id under that key, or it throws.
        String key = name.toLowerCase().replaceAll(" ", "");
        ArrayList<Childs2> children = giftLines.get(name);
        Intent intent = new Intent(this, giftLineScreens.get(key));
        intent.putExtra("category_name", name);
        // For example, a line with no children opens in "find_by_id" mode and the screen must load
        // by category_id. The child list is sent even when empty.
        intent.putExtra("what_happen", children.isEmpty() ? "find_by_id" : "child_list");
        intent.putExtra("category_id", Integer.parseInt(Constant.categoryWiseListHomeData.get(key)));
        intent.putExtra("child_list", children);
        startActivity(intent);
    }

    /** The home entries of the gift lines. */
    private class GiftLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass. Views are looked up
            // again on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_category, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rebinding sets a new click listener on the recycled row, so a tap always opens the
            // line now shown there.
            final String name = giftLineNames.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(name);
            holder.itemView.findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGiftLine(name);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from giftLineNames, so loadHomeData must notify after refilling that
            // list.
            return giftLineNames.size();
        }
    }

    /** Shows a card for this phone's model, which the backend has on sale. */
    public void ShowFindedModelCard(final PhoneModel phoneModel) {
        // Clears earlier content, so repeated calls leave a single card.
        llMenus.removeAllViews();
        View card = LayoutInflater.from(this).inflate(R.layout.found_model_card, llMenus, false);
        ((TextView) card.findViewById(R.id.tvFoundModel)).setText("Covers for your phone: " + phoneModel.getModalName());
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, PhoneModelsActivity.class);
                intent.putExtra("model", phoneModel.getModalName());
                // putExtra with this object compiles only because PhoneModel is Serializable or
                // Parcelable. The receiving screen gets both the model's name and the whole
                // object.
                intent.putExtra("modelObject", phoneModel);
                startActivity(intent);
            }
        });
        llMenus.addView(card);
        llMenus.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.etSearch)
    public void etSearchClick() {
        startActivity(new Intent(this, SearchFromHomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is closed.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
