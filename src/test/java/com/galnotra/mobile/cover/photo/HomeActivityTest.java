package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    @Test
    public void startShowsTheBrandsTheStandInServed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rvCategory = home.findViewById(R.id.rvCategory);
        for (int i = 0; i < 100 && rvCategory.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, rvCategory.getAdapter().getItemCount());
        rvCategory.measure(1080, 1920);
        rvCategory.layout(0, 0, 1080, 1920);
        assertEquals("Samsung", ((TextView) rvCategory.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
