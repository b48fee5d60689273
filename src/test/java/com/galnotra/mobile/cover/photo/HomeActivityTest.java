package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.standin.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    @After
    public void standardData() {
        System.clearProperty("galnotra.standin.data");
    }

    /** Runs the main looper until the home screen has had its reply, or for about five seconds. */
    static void waitForHomeData() throws InterruptedException {
        // A toast also ends the wait, so the failure case need not sit out the whole 100 × 50 ms,
        // about 5 s, when its error path shows one.
        for (int i = 0; i < 100 && !HomeActivity.loadedHomeData && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startShowsTheBrandsTheStandInServed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForHomeData();
        RecyclerView rvCategory = home.findViewById(R.id.rvCategory);
        assertEquals(3, rvCategory.getAdapter().getItemCount());
        // The list makes its row views only when laid out, so it is measured and laid out before
        // row 0 is read.
        rvCategory.measure(1080, 1920);
        rvCategory.layout(0, 0, 1080, 1920);
        assertEquals("Samsung", ((TextView) rvCategory.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aReplyThatIsNoSuccessLeavesHomeWithoutCategories() throws Exception {
        File data = Files.createTempDirectory("standin").toFile();
        Files.write(new File(data, "categories.json").toPath(), "[]".getBytes());
        System.setProperty("galnotra.standin.data", data.getPath());
        // loadedHomeData is static, so it is cleared first; a value left true by an earlier test
        // would end waitForHomeData at once.
        HomeActivity.loadedHomeData = false;

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForHomeData();

        assertEquals("Error fetching home data", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
    }
}
