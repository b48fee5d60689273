/*
 * Robolectric tests cover search, the price filter, sorting, paging on scroll and the wishlist,
 * each reached by tapping through the screens from the home screen. next follows each started
 * intent into a real screen, and waitFor lets loaded data arrive on the main looper. layout gives
 * the window a size so RecyclerViews create the rows that names and clickRow read. Lists are
 * checked by the names on their rows, in order.
 */
package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.CategoryListActivity;
import com.galnotra.mobile.cover.photo.activity.FilterActivity;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.InfiniteScrollActivity;
import com.galnotra.mobile.cover.photo.activity.ProductDetailActivity;
import com.galnotra.mobile.cover.photo.activity.SearchCategoryInnerListActivity;
import com.galnotra.mobile.cover.photo.activity.SearchCategoryListActivity;
import com.galnotra.mobile.cover.photo.activity.SearchFromHomeActivity;
import com.galnotra.mobile.cover.photo.activity.WishListActivity;
import com.galnotra.mobile.cover.photo.customview.rangeseekbar.interfaces.widgets.CrystalRangeSeekbar;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the tests and sets galnotra.server to the loopback address with the
        // port StandInServer.start(0) returns.
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    /** Runs the main looper until done holds, for at most about five seconds. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls at most 100 times with 50 ms pauses, idling the main looper each round; on timeout
        // it returns without failing and leaves the checking to the asserts after it.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle so work posted in the same round as the awaited change also runs before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(Activity activity, int width, int height) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force this size; without a measure and layout pass under Robolectric a
        // RecyclerView has no child rows to read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
    }

    /** Starts the screen the activity asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so calls in sequence
        // follow the screens in the order they were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> names(Activity activity, RecyclerView list) {
        layout(activity, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Only rows laid out in the 1080 by 1920 window are children, so this lists visible rows,
        // not the whole adapter; each row layout must have a tvName.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static void clickRow(Activity activity, RecyclerView list, String title) {
        layout(activity, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by the exact text of their title view, and the click goes to the
            // row's main view.
            if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) {
                list.getChildAt(i).findViewById(R.id.main).performClick();
                return;
            }
        }
        // Reached when no laid-out row has that title, including rows outside the window.
        throw new AssertionError("no row " + title);
    }

    /** Home, the bottom bar's category tab, Mugs, all of them. */
    private static CategoryListActivity openMugs() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tap runs BaseActivity's bottom tab listener, which starts SearchCategoryListActivity
        // since home is not one.
        home.findViewById(R.id.tvBottomCategory).performClick();
        SearchCategoryListActivity categories = next(home, SearchCategoryListActivity.class);
        final RecyclerView rvCategories = categories.findViewById(R.id.rvSearchCategory);
        waitFor(() -> rvCategories.getAdapter().getItemCount() > 0);
        clickRow(categories, rvCategories, "Mugs");
        SearchCategoryInnerListActivity mugs = next(categories, SearchCategoryInnerListActivity.class);
        final RecyclerView rvMugs = mugs.findViewById(R.id.rvSearchCategory);
        waitFor(() -> rvMugs.getAdapter().getItemCount() > 0);
        // Mugs has three sub-categories; the walk continues through the "All Mugs" row.
        assertEquals(3, rvMugs.getAdapter().getItemCount());
        clickRow(mugs, rvMugs, "All Mugs");
        CategoryListActivity list = next(mugs, CategoryListActivity.class);
        final RecyclerView rvList = list.findViewById(R.id.rvCategoryList);
        waitFor(() -> rvList.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void searchFindsAProductByAWordOfItsNameAndShowsTheEmptyStateForNone() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.etSearch).performClick();
        SearchFromHomeActivity search = next(home, SearchFromHomeActivity.class);
        final EditText etSearch = search.findViewById(R.id.etSearch);
        final RecyclerView rvSearch = search.findViewById(R.id.rvSearch);
        final View llEmpty = search.findViewById(R.id.llEmpty);

        etSearch.setText("teddy");
        // Fires the keyboard's search action, the same trigger as pressing search on the soft
        // keyboard.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rvSearch.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Heart Teddy Bear"), names(search, rvSearch));
        assertEquals(View.GONE, llEmpty.getVisibility());

        etSearch.setText("submarine");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match empties the list and shows the empty state, quoting the searched
        // word in its title.
        waitFor(() -> llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, llEmpty.getVisibility());
        assertEquals(0, rvSearch.getAdapter().getItemCount());
        assertEquals("No product found for \"submarine\"", ((TextView) search.findViewById(R.id.tvEmptyTitle)).getText().toString());
    }

    @Test
    public void aPriceFilterNarrowsTheList() throws Exception {
        final CategoryListActivity list = openMugs();
        final RecyclerView rvList = list.findViewById(R.id.rvCategoryList);
        assertEquals(3, rvList.getAdapter().getItemCount());

        list.findViewById(R.id.llFilter).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        final TextView tvMax = filter.findViewById(R.id.tvMax);
        // Once loaded, the filter shows the price range of the three mugs, 199 to 399, with the
        // currency symbol in front.
        waitFor(() -> tvMax.getText().toString().endsWith("399"));
        assertEquals(Constant.CURRENCYSYMBOL + "199", ((TextView) filter.findViewById(R.id.tvMin)).getText().toString());
        CrystalRangeSeekbar priceseekbar = filter.findViewById(R.id.priceseekbar);
        // Lowering the top of the range to 300 and tapping ivNotification applies the filter and
        // finishes the screen with a result.
        priceseekbar.setMaxStartValue(300).apply();
        filter.findViewById(R.id.ivNotification).performClick();
        assertTrue(filter.isFinishing());

        // Robolectric does not pass results back by itself, so the filter's result intent is
        // handed to the list by hand; only the mug priced within 199 to 300 stays.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> rvList.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("White Mug 11oz"), names(list, rvList));
    }

    @Test
    public void sortByPriceOrdersTheList() throws Exception {
        CategoryListActivity list = openMugs();
        final RecyclerView rvList = list.findViewById(R.id.rvCategoryList);
        assertEquals(Arrays.asList("White Mug 11oz", "Magic Mug 15oz", "Magic Mug 11oz"), names(list, rvList));

        list.findViewById(R.id.tvSort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list, 1080, 1920);
        RecyclerView rvSort = list.findViewById(R.id.rvSort);
        // The sort panel's fourth row, index 3, is "Price: high to low"; tvDone applies the choice
        // and reloads the list.
        assertEquals("Price: high to low", ((TextView) rvSort.getChildAt(3)).getText().toString());
        rvSort.getChildAt(3).performClick();
        list.findViewById(R.id.tvDone).performClick();
        waitFor(() -> rvList.getAdapter().getItemCount() == 3);

        // Highest price first moves White Mug 11oz, the one under 300, from first to last.
        assertEquals(Arrays.asList("Magic Mug 15oz", "Magic Mug 11oz", "White Mug 11oz"), names(list, rvList));
    }

    @Test
    public void theNextPageLoadsOnScroll() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.drawerListView);
        // Drawer row 1 opens the all-products screen, whose first page holds 10 products.
        drawer.performItemClick(null, 1, 1);
        InfiniteScrollActivity all = next(home, InfiniteScrollActivity.class);
        final RecyclerView rvAll = all.findViewById(R.id.rvViewAllProductList);
        waitFor(() -> rvAll.getAdapter().getItemCount() > 0);
        assertEquals(10, rvAll.getAdapter().getItemCount());

        // The smaller 480 by 800 window makes the content overflow; scrolling to y 100000 clamps
        // at the bottom and loads the second page of 10, for 20 in total.
        layout(all, 480, 800);
        NestedScrollView svHome = all.findViewById(R.id.svHome);
        svHome.scrollTo(0, 100000);
        waitFor(() -> rvAll.getAdapter().getItemCount() > 10);
        assertEquals(20, rvAll.getAdapter().getItemCount());
    }

    @Test
    public void aWishlistedProductShowsOnTheWishlist() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvBottomWishList).performClick();
        WishListActivity wishList = next(home, WishListActivity.class);
        // The wishlist starts empty and shows its empty state.
        assertEquals(View.VISIBLE, wishList.findViewById(R.id.llEmpty).getVisibility());

        home.findViewById(R.id.etSearch).performClick();
        SearchFromHomeActivity search = next(home, SearchFromHomeActivity.class);
        EditText etSearch = search.findViewById(R.id.etSearch);
        final RecyclerView rvSearch = search.findViewById(R.id.rvSearch);
        etSearch.setText("white mug");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rvSearch.getAdapter().getItemCount() > 0);
        layout(search, 1080, 1920);
        // The first search result opens the product screen; its name is checked after loading,
        // before the wish icon is tapped.
        rvSearch.getChildAt(0).performClick();
        ProductDetailActivity detail = next(search, ProductDetailActivity.class);
        final TextView tvProductName = detail.findViewById(R.id.tvProductName);
        waitFor(() -> tvProductName.getText().length() > 0);
        assertEquals("White Mug 11oz", tvProductName.getText().toString());
        detail.findViewById(R.id.ivWishList).performClick();

        // The search screen's own bottom tab opens a fresh wishlist, which now lists the product
        // instead of the empty state.
        search.findViewById(R.id.tvBottomWishList).performClick();
        wishList = next(search, WishListActivity.class);
        RecyclerView rvWishList = wishList.findViewById(R.id.rvWishList);
        assertEquals(View.GONE, wishList.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(Arrays.asList("White Mug 11oz"), names(wishList, rvWishList));
    }
}
