/*
 * Robolectric tests of the app's content screens: the blog list and a post, an info page opened
 * from the home drawer, the store finder's map markers, the first-start intro and the language
 * switch. A local server is started once, and its base URL is put in the galnotra.server system
 * property. Screens fill from the network in the background, so waitFor polls a condition while
 * draining the main looper. Tests that open HomeActivity first mark the intro as seen, unless they
 * are testing the intro itself.
 */
package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.BlogActivity;
import com.galnotra.mobile.cover.photo.activity.BlogDescriptionActivity;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.InfoPageDetailActivity;
import com.galnotra.mobile.cover.photo.activity.IntroSliderActivity;
import com.galnotra.mobile.cover.photo.activity.StoreFinderActivity;
import com.galnotra.mobile.cover.photo.adapter.WebPagesAdapter;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.standin.StandInServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; start returns that port, which builds the
        // base URL.
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    /**
     * Checks up to 100 times, sleeping 50 ms and idling the main looper between checks. On timeout
     * it returns quietly and leaves the next assertion to fail.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void introSeen() {
        // commit writes synchronously, so a HomeActivity built right after sees the flag and skips
        // the intro, which it otherwise starts, as the first-start test shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.application).edit().putBoolean("intro_shown", true).commit();
    }

    @Test
    public void blogListsThePostsAndOpensOne() throws Exception {
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
        final RecyclerView rvBlog = blog.findViewById(R.id.rvBlog);
        // The adapter is set only once the posts have loaded, and then it holds two.
        waitFor(() -> rvBlog.getAdapter() != null);
        assertEquals(2, rvBlog.getAdapter().getItemCount());
        // Measuring and laying out creates the row views that are read below.
        rvBlog.measure(1080, 1920);
        rvBlog.layout(0, 0, 1080, 1920);
        assertEquals("Emboss or simple?", ((TextView) rvBlog.getChildAt(0).findViewById(R.id.tvBlogTitle)).getText().toString());

        // Clicking the second post starts BlogDescriptionActivity; building it from that intent
        // shows the post's title and body.
        rvBlog.getChildAt(1).performClick();
        Intent opened = shadowOf(blog).getNextStartedActivity();
        assertEquals(BlogDescriptionActivity.class.getName(), opened.getComponent().getClassName());
        BlogDescriptionActivity post = Robolectric.buildActivity(BlogDescriptionActivity.class, opened).setup().get();
        assertEquals("Choosing a photo for your cover", ((TextView) post.findViewById(R.id.tvBlogTitle)).getText().toString());
        assertTrue(((TextView) post.findViewById(R.id.tvBlogContent)).getText().toString().contains("camera hole"));
    }

    @Test
    public void anInfoPageFromTheDrawerShowsItsText() throws Exception {
        introSeen();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.drawerListView);
        final WebPagesAdapter pages = (WebPagesAdapter) drawer.getAdapter();
        // Waits until the drawer's pages include About Us, then clicks that position.
        waitFor(() -> pages.getPosition("About Us") >= 0);
        drawer.performItemClick(null, pages.getPosition("About Us"), 0);

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoPageDetailActivity.class.getName(), opened.getComponent().getClassName());
        InfoPageDetailActivity page = Robolectric.buildActivity(InfoPageDetailActivity.class, opened).setup().get();
        assertEquals("We print your photos on phone covers and gifts.",
                ((TextView) page.findViewById(R.id.tvDescription)).getText().toString().trim());
    }

    @Test
    public void storeFinderMarksEachStore() throws Exception {
        // With the fine-location permission granted, the map carries two markers, and the second
        // one's title begins with the expected store name.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<MarkerOptions> markers = storeFinderMarkers();
        assertEquals(2, markers.size());
        assertTrue(markers.get(1).getTitle().startsWith("Galnotra Print Point"));
    }

    @Test
    public void storeFinderMarksTheStoresWithoutTheLocationPermission() throws Exception {
        // Without the permission, the same two markers still appear.
        assertEquals(2, storeFinderMarkers().size());
    }

    private static List<MarkerOptions> storeFinderMarkers() throws Exception {
        StoreFinderActivity finder = Robolectric.buildActivity(StoreFinderActivity.class).setup().get();
        // A one-element array lets the anonymous callback hand the map back out.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) finder.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Waits until the map exists and has markers on it.
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0].getMarkers();
    }

    @Test
    public void theIntroShowsOnlyOnTheFirstStart() {
        // On a first start, with no intro flag set, HomeActivity starts IntroSliderActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intro = shadowOf(home).getNextStartedActivity();
        assertEquals(IntroSliderActivity.class.getName(), intro.getComponent().getClassName());

        IntroSliderActivity slides = Robolectric.buildActivity(IntroSliderActivity.class, intro).setup().get();
        // Three Next taps reach the end of the slider, which then finishes.
        for (int i = 0; i < 3; i++) {
            slides.findViewById(R.id.tvNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(slides.isFinishing());

        // A second HomeActivity starts nothing, so going through the intro recorded it as seen.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aLanguageChangeClearsTheCart() {
        introSeen();
        Cart cart = new Cart();
        cart.setProductid("480");
        cart.setProduct("{}");
        cart.setQuantity(1);
        new DatabaseHelper(RuntimeEnvironment.application).addToCart(cart);
        // One cart row exists before the language changes.
        assertEquals(1, new DatabaseHelper(RuntimeEnvironment.application).getFromCart(0).size());

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvLanguage).performClick();
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second language in the dialog.
        languages.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is stored as hi under the key langauge, and the cart is emptied.
        assertEquals("hi", PreferenceManager.getDefaultSharedPreferences(home).getString("langauge", ""));
        assertEquals(0, new DatabaseHelper(RuntimeEnvironment.application).getFromCart(0).size());
        // HomeActivity.reference now points to a newly built home screen, and its drawer item 3
        // holds the expected text.
        assertTrue(HomeActivity.reference != home);
        ListView drawer = HomeActivity.reference.findViewById(R.id.drawerListView);
        assertEquals("\u092C\u094D\u0932\u0949\u0917", drawer.getAdapter().getItem(3));
    }
}
