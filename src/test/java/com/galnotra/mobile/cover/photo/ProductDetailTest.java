package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.ProductDetailActivity;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.AwardMementos;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.EditActivityAward;
import com.galnotra.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    /**
     * Starts the screen with the product id in the id extra and polls until the name view has
     * text: at most 100 rounds, about 5 s of sleep. It returns even if the name never arrives, and
     * the test's own checks then fail.
     */
    private static ProductDetailActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, ProductDetailActivity.class).putExtra("id", id);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvProductName);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            idle();
        }
        return activity;
    }

    private static void idle() throws InterruptedException {
        // The sleep gives the server's reply real time to arrive. Idling the main looper then runs
        // whatever has been queued on it by then.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the option button of the first attribute. */
    private static void choose(ProductDetailActivity activity, String option) {
        RecyclerView rvVariation = activity.findViewById(R.id.rvVariation);
        // Laid out by hand so that the RecyclerView creates its rows. Row 0 is the first
        // attribute, and its llOptions children are read as TextViews.
        rvVariation.measure(1080, 1920);
        rvVariation.layout(0, 0, 1080, 1920);
        ViewGroup options = rvVariation.getChildAt(0).findViewById(R.id.llOptions);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Options are matched on their whole text. The first match is clicked and any later
            // ones are ignored.
            if (((TextView) options.getChildAt(i)).getText().toString().equals(option)) {
                options.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Chooses the option until the variations have come and it shows as in stock. */
    private static void chooseAvailable(ProductDetailActivity activity, String option) throws Exception {
        TextView availability = activity.findViewById(R.id.tvAvailibility);
        // Choosing is repeated until the availability text equals the in_stock string. Each round
        // clicks again, then idles for 50 ms, so the loop gives up after about 5 s.
        for (int i = 0; i < 100; i++) {
            choose(activity, option);
            if (availability.getText().toString().equals(activity.getString(R.string.in_stock))) {
                return;
            }
            idle();
        }
        throw new AssertionError("variation " + option + " never became available");
    }

    @Test
    public void showsTheProductTheStandInServed() throws Exception {
        ProductDetailActivity activity = open(480);
        assertEquals("Custom Phone Cover", ((TextView) activity.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("\u20b9499.00 \u2013 \u20b9599.00", ((TextView) activity.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void aVariationTheProductLacksIsNotAvailable() throws Exception {
        ProductDetailActivity activity = open(516);
        // Waiting for Simple to be in stock first makes sure the variations have arrived. The
        // not-available text for Emboss then comes from the product lacking that option, not from
        // data that has not loaded yet.
        chooseAvailable(activity, "Simple");
        choose(activity, "Emboss");
        assertEquals(activity.getString(R.string.variation_not_available),
                ((TextView) activity.findViewById(R.id.tvAvailibility)).getText().toString());
    }

    @Test
    public void addToCartPutsItInTheCart() throws Exception {
        ProductDetailActivity activity = open(480);
        chooseAvailable(activity, "Emboss");
        View tvCart = activity.findViewById(R.id.tvCart);
        tvCart.performClick();
        // One idle round runs what the click queued before the cart is read back.
        idle();
        List<Cart> carts = new DatabaseHelper(activity).getFromCart(0);
        assertEquals(1, carts.size());
        // The cart row holds the product id as a string but the variation id as a number; 4801 is
        // the id this test expects for Emboss on product 480.
        assertEquals("480", carts.get(0).getProductid());
        assertEquals(4801, carts.get(0).getVariationid());
        assertTrue(carts.get(0).getVariation().contains("Emboss"));
    }

    @Test
    public void aGiftOpensTheEditorOfItsLine() throws Exception {
        ProductDetailActivity activity = open(501);
        chooseAvailable(activity, "Emboss");
        activity.findViewById(R.id.tvCart).performClick();
        Intent next = null;
        // For product 501 the cart action starts EditActivityAward. The next started intent is
        // polled for because it may come only after a reply.
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(EditActivityAward.class.getName(), next.getComponent().getClassName());
        assertEquals("ProductDetailActivity", next.getStringExtra("fromWhere"));
        // The editor receives the chosen options as a serialized AwardMementos, whose cover type
        // and variation id must match the Emboss choice.
        AwardMementos model = (AwardMementos) next.getSerializableExtra("awardMementosModel");
        assertEquals("Emboss", model.getCoverType());
        assertEquals(5011, model.getVariationID());
    }
}
