package com.galnotra.mobile.cover.photo;

import static com.galnotra.mobile.cover.photo.AccountTest.next;
import static com.galnotra.mobile.cover.photo.AccountTest.signIn;
import static com.galnotra.mobile.cover.photo.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.ImageViewerActivityOfOrders;
import com.galnotra.mobile.cover.photo.activity.MyOrderActivity;
import com.galnotra.mobile.cover.photo.activity.OrderDetailActivity;
import com.galnotra.mobile.cover.photo.orderTracking.OrderTrackingActivity;
import com.galnotra.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The number StandInServer.start(0) returns becomes the port part of the address.
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    @Before
    public void signInAsha() throws Exception {
        // This runs before every test. The screen that signIn returns for this customer must be
        // finishing, which each test takes as the sign-in having gone through.
        assertTrue(signIn("asha@example.com", "asha-pass-1").isFinishing());
    }

    /**
     * Waits until the list's adapter holds at least one order. It then measures and lays out the
     * list at 1080 by 1920 px, because a RecyclerView creates its row views only during layout;
     * without this, getChildAt gives null. Only rows that fit in that height exist as children.
     */
    private static RecyclerView myOrders(MyOrderActivity screen) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.rvMyOrders);
        waitFor(screen, () -> list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Fails the test with an exception if no view has that id or the view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static OrderDetailActivity openOrder(int row) throws Exception {
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        myOrders(screen).getChildAt(row).performClick();
        return next(screen, OrderDetailActivity.class);
    }

    @Test
    public void myOrdersListsTheCustomersOrders() throws Exception {
        RecyclerView list = myOrders(Robolectric.buildActivity(MyOrderActivity.class).setup().get());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Order #1234", text(list.getChildAt(0), R.id.tvOrderId));
        assertEquals("January 1, 2020", text(list.getChildAt(0), R.id.tvOrderDate));
        assertEquals("₹1347.00", text(list.getChildAt(0), R.id.tvOrderTotal));
        assertEquals("Order #1235", text(list.getChildAt(1), R.id.tvOrderId));
        assertEquals("Completed", text(list.getChildAt(1), R.id.tvOrderStatus));
    }

    @Test
    public void detailShowsTheOrdersItemsAndTotals() throws Exception {
        OrderDetailActivity detail = openOrder(0);
        assertEquals("Order #1234", text(detail.getWindow().getDecorView(), R.id.tvOrderId));
        assertEquals("₹1297.00", text(detail.getWindow().getDecorView(), R.id.tvSubTotal));
        assertEquals("₹50.00", text(detail.getWindow().getDecorView(), R.id.tvShippingCharges));
        assertEquals("₹1347.00", text(detail.getWindow().getDecorView(), R.id.tvTotal));
        assertEquals("12 MG Road", text(detail.getWindow().getDecorView(), R.id.tvBillingAddress1));
        // Laid out by hand for the same reason as in myOrders, so that the item rows exist as
        // children.
        RecyclerView items = detail.findViewById(R.id.rvOrderedContent);
        items.measure(1080, 1920);
        items.layout(0, 0, 1080, 1920);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Custom Phone Cover - Simple", text(items.getChildAt(0), R.id.tvName));
        assertEquals("₹898.00", text(items.getChildAt(0), R.id.tvPrice));

        // Tapping the first item's image opens the image viewer, whose pager must hold a single
        // page.
        items.getChildAt(0).findViewById(R.id.ivProduct).performClick();
        ImageViewerActivityOfOrders viewer = next(detail, ImageViewerActivityOfOrders.class);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void cancelChangesItsStatusAtTheStandIn() throws Exception {
        final OrderDetailActivity detail = openOrder(0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvCancelOrder).getVisibility());
        detail.findViewById(R.id.tvCancelOrder).performClick();
        waitFor(detail, () -> text(detail.getWindow().getDecorView(), R.id.tvOrderDateAndStatus).endsWith("Cancelled"));
        assertEquals(View.GONE, detail.findViewById(R.id.tvCancelOrder).getVisibility());

        RecyclerView list = myOrders(Robolectric.buildActivity(MyOrderActivity.class).setup().get());
        assertEquals("Order #1234", text(list.getChildAt(0), R.id.tvOrderId));
        assertEquals("Cancelled", text(list.getChildAt(0), R.id.tvOrderStatus));
    }

    @Test
    public void trackingShowsInvalidConfiguration() throws Exception {
        // Row 1 is order #1235, the completed one, whose detail must offer the tracking link.
        OrderDetailActivity detail = openOrder(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvTrackID).getVisibility());
        detail.findViewById(R.id.tvTrackID).performClick();
        OrderTrackingActivity tracking = next(detail, OrderTrackingActivity.class);
        // The tracking screen is expected to raise this toast and still show the order id, here
        // without the Order prefix.
        assertEquals("Invalid configuration", ShadowToast.getTextOfLatestToast());
        assertEquals("#1235", text(tracking.getWindow().getDecorView(), R.id.tvOrderId));
    }
}
