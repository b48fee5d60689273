/*
 * Robolectric tests that run the cart and checkout screens end to end against a local shop server,
 * then check what that server stored. saveDesign writes designs straight into the two cart
 * databases. CartActivity's continue opens WebviewActivity, and PageLoadingWebView fetches its
 * checkout page over HTTP so placeOrder can call the page's JavaScript bridge as its button would.
 * The order id is read from the last URL the WebView loaded and used to query ShopStore for the
 * order, its notes and its uploaded images. Uploads finish in the background, so tests poll with
 * idle, which sleeps and then drains the main looper.
 */
package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.CartActivity;
import com.galnotra.mobile.cover.photo.activity.CartProduct;
import com.galnotra.mobile.cover.photo.activity.DatabaseHandler2;
import com.galnotra.mobile.cover.photo.activity.ImageViewerActivityOfCart;
import com.galnotra.mobile.cover.photo.activity.ThankYouActivity;
import com.galnotra.mobile.cover.photo.activity.UniversalOrder;
import com.galnotra.mobile.cover.photo.activity.WebviewActivity;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.products.keyChain.CoverStyleActivityKeyChain;
import com.galnotra.standin.ShopStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Installs the WebView shadow below for every test in this class; instrumentedPackages makes
 * Robolectric instrument the retrofit2 classes as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckoutTest.PageLoadingWebView.class, instrumentedPackages = "retrofit2")
public class CheckoutTest {

    /**
     * Robolectric's WebView loads nothing; this one fetches each page from the stand-in (a POST as
     * WebView.postUrl sends it) and reports it to the WebViewClient on a later turn of the main
     * loop, as a browser does.
     */
    @Implements(WebView.class)
    public static class PageLoadingWebView extends ShadowWebView {
        /**
         * The real WebView this shadow is attached to, passed to the client callbacks as their
         * view.
         */
        @RealObject
        WebView webView;
        /**
         * Body of the most recently fetched page, which placeOrder searches for the place-order
         * call.
         */
        String page;

        /**
         * A POST carries its form body through to fetch; loadUrl passes null instead, which makes
         * fetch send a GET.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            open(url, postData);
        }

        @Override
        @Implementation
        protected void loadUrl(String url) {
            open(url, null);
        }

        private void open(final String url, byte[] postData) {
            // Lets ShadowWebView record the URL, so getLastLoadedUrl returns it when orderId
            // parses the order id.
            super.loadUrl(url);
            // Fetches synchronously on the calling thread, so page is already filled before the
            // callbacks below run.
            page = fetch(url, postData);
            // Posting defers onPageStarted and onPageFinished to a later main-looper turn, so they
            // run only when a test idles the looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WebViewClient client = getWebViewClient();
                    client.onPageStarted(webView, url, null);
                    client.onPageFinished(webView, url);
                }
            });
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any test in this class.
        FromHome.startServer(CheckoutTest.class);
    }

    @Test
    public void checkoutOfSavedItemsPlacesTheOrderWithTheirImagesAndNotes() throws Exception {
        // Two designs priced 899 and 149, so the order total checked below is 899 + 149 = 1048.00.
        File[][] images = {saveDesign("1700000000001", 501, "Crystal Award Diamond", "899"),
                saveDesign("1700000000004", 503, "Acrylic Heart Key Chain", "149")};
        // A freshly built CartActivity reads both saved rows, and its continue leads to the
        // checkout screen.
        WebviewActivity checkout = openCheckout(Robolectric.buildActivity(CartActivity.class).setup().get());
        PageLoadingWebView webView = placeOrder(checkout);
        // Reaching the thank-you screen shows that the checkout went through.
        assertEquals(ThankYouActivity.class.getName(), nextScreen(checkout).getComponent().getClassName());

        int orderId = orderId(webView);
        JsonObject order = ShopStore.order(orderId);
        assertEquals("processing", order.get("status").getAsString());
        // The line items keep the order in which the designs were saved.
        assertEquals(501, order.getAsJsonArray("line_items").get(0).getAsJsonObject().get("product_id").getAsInt());
        assertEquals(503, order.getAsJsonArray("line_items").get(1).getAsJsonObject().get("product_id").getAsInt());
        assertEquals("1048.00", order.get("total").getAsString());

        // Notes may still be arriving after the thank-you screen has started, so this waits up to
        // 100 idle rounds of about 50 ms each until both are present.
        for (int i = 0; i < 100 && ShopStore.notes(orderId).size() < 2; i++) {
            idle();
        }
        assertEquals(2, ShopStore.notes(orderId).size());
        List<String> thumbnails = new ArrayList<>();
        for (int n = 0; n < 2; n++) {
            // Each note is a comma-separated list: four image names in saveDesign's file order
            // (thumb, without_model, embossed, original), then the design's sticker key.
            String[] note = ShopStore.notes(orderId).get(n).getAsJsonObject().get("note").getAsString().split(",");
            assertEquals("sticker_1", note[4]);
            // Notes need not follow cart order, so this matches each note to its design through
            // the thumbnail's bytes. saveDesign wrote them as "thumb of <id>".
            File[] files = new String(ShopStore.image(note[0]), "UTF-8").contains("1700000000001") ? images[0] : images[1];
            for (int i = 0; i < 4; i++) {
                assertArrayEquals(bytes(files[i]), ShopStore.image(note[i]));
            }
            // note[0] can also be fetched directly as a URL, and it serves the same bytes as the
            // thumbnail file.
            assertArrayEquals(bytes(files[0]), bytes(note[0]));
            thumbnails.add(note[0]);
        }
        assertTrue(!ShopStore.image(thumbnails.get(0)).equals(ShopStore.image(thumbnails.get(1))));

        // The placed order is also kept in the app's local order list, with its first entry
        // carrying this id.
        List<UniversalOrder> stored = new DatabaseHelper(checkout).getAllUniversalOrdersAsList();
        assertTrue(stored.size() >= 1);
        assertEquals(String.valueOf(orderId), stored.get(0).getOrderId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmbossGiftSavedFromHomeCostsWhatItsStyleShowedAndChecksOut() throws Exception {
        // Goes through the home screens to the Metal Round Key Chain style, whose price shows as
        // Rs. 249.
        CoverStyleActivityKeyChain style = FromHome.open(CoverStyleActivityKeyChain.class,
                FromHome.coverStyleOf("Key Chains", "Metal Key Chains", "Metal Round Key Chain"));
        assertEquals("Rs. 249", ((TextView) style.findViewById(R.id.tvPrice)).getText().toString());
        CartActivity cart = FromHome.saveToTheCart(style);
        // The cart shows the same price with two decimals, and the order total below is 249.00 as
        // well.
        assertEquals("Rs.249.00", ((TextView) cart.findViewById(R.id.tvViewAmount)).getText().toString());
        // The design written by the save; its thumbnail and original file paths are compared with
        // the uploaded images.
        CartProduct design = new DatabaseHandler2(cart).getAllProducts().get(0);

        WebviewActivity checkout = openCheckout(cart);
        PageLoadingWebView webView = placeOrder(checkout);
        assertEquals(ThankYouActivity.class.getName(), nextScreen(checkout).getComponent().getClassName());

        int orderId = orderId(webView);
        assertEquals("249.00", ShopStore.order(orderId).get("total").getAsString());
        for (int i = 0; i < 100 && ShopStore.notes(orderId).size() < 1; i++) {
            idle();
        }
        String[] note = ShopStore.notes(orderId).get(0).getAsJsonObject().get("note").getAsString().split(",");
        // note[0] carries the thumbnail and note[3] the original image, matching the upload order
        // used in saveDesign.
        assertArrayEquals(bytes(new File(design.get_thumb())), ShopStore.image(note[0]));
        assertArrayEquals(bytes(new File(design.getOriginalImage())), ShopStore.image(note[3]));
    }

    @Test
    public void aFailedUploadDoesNotOpenTheThankYouScreen() throws Exception {
        File[] images = saveDesign("1700000000002", 501, "Crystal Award Diamond", "899");
        // Removing the thumbnail file makes this design's upload fail.
        images[0].delete();
        WebviewActivity checkout = openCheckout(Robolectric.buildActivity(CartActivity.class).setup().get());
        PageLoadingWebView webView = placeOrder(checkout);

        // Waits up to 200 idle rounds for the failure toast.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        // Ten more rounds give a late start of the thank-you screen time to appear before the test
        // asserts that none started.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertNull(shadowOf(checkout).getNextStartedActivity());
        // The order itself was still created, since its id is in the last loaded URL. It has no
        // notes and is not stored locally.
        assertEquals(0, ShopStore.notes(orderId(webView)).size());
        assertEquals(0, new DatabaseHelper(checkout).getAllUniversalOrdersAsList().size());
    }

    @Test
    public void theCartListsASavedItemWithItsTotal() throws Exception {
        saveDesign("1700000000003", 501, "Crystal Award Diamond", "899");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();

        RecyclerView rvCart = cart.findViewById(R.id.rvCart);
        // The single saved design yields one row, a total of Rs.899.00 and an item count of 1.
        assertEquals(1, rvCart.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.llMain).getVisibility());
        assertEquals("Rs.899.00", ((TextView) cart.findViewById(R.id.tvViewAmount)).getText().toString());
        assertEquals("Price (1 items)", ((TextView) cart.findViewById(R.id.tvTotalItem)).getText().toString());

        // The RecyclerView creates no row views until it is measured and laid out; without these
        // calls getChildAt(0) would return null.
        rvCart.measure(1080, 1920);
        rvCart.layout(0, 0, 1080, 1920);
        View row = rvCart.getChildAt(0);
        assertEquals("Crystal Award Diamond", ((TextView) row.findViewById(R.id.tvCartName)).getText().toString());
        // Tapping the row image opens the cart's image viewer with a list of three entries for
        // this design.
        row.findViewById(R.id.ivCartImage).performClick();
        Intent viewer = shadowOf(cart).getNextStartedActivity();
        assertEquals(ImageViewerActivityOfCart.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getStringArrayListExtra("data").size());
    }

    @Test
    public void theCartShowsItsEmptyStateWhenEmpty() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();

        // With no cart rows, the empty layout shows and the main layout is hidden.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.llMain).getVisibility());
        assertEquals("Your cart is empty", ((TextView) cart.findViewById(R.id.tvEmptyTitle)).getText().toString());
    }

    /**
     * Saves a design of a product as an editor does: its four image files, the CartProduct with
     * its sticker and font data, and the cart row. Returns the files in upload order.
     */
    private static File[] saveDesign(String uniqueId, int productId, String name, String price) throws Exception {
        // Files go in the app's files directory, one per image kind, and are named by the unique
        // id so two designs never share a file.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File[] files = new File[4];
        String[] names = {"thumb", "without_model", "embossed", "original"};
        for (int i = 0; i < 4; i++) {
            files[i] = new File(dir, uniqueId + "_" + names[i] + ".jpg");
            OutputStream out = new FileOutputStream(files[i]);
            // Each file holds its kind and unique id as text, so the bytes of every file differ
            // and can be traced back to their design.
            out.write((names[i] + " of " + uniqueId).getBytes("UTF-8"));
            out.close();
        }
        // The sticker JSON's key, sticker_1, is the value the checkout test expects at index 4 of
        // each order note.
        CartProduct product = new CartProduct(0, name, files[0].getPath(), uniqueId, files[1].getPath(),
                files[2].getPath(), "false", files[3].getPath(), new JSONObject().put("sticker_1", "love.png"), new JSONObject());
        new DatabaseHandler2(RuntimeEnvironment.getApplication()).addProduct(product);

        // The cart row stores the product as Gson JSON of this CategoryList. Its price string is
        // what the cart totals, shown as Rs.899.00 for 899.
        CategoryList categoryList = new CategoryList();
        categoryList.id = productId;
        categoryList.name = name;
        categoryList.price = price;
        categoryList.type = "grouped";
        categoryList.uniqueId = uniqueId;
        categoryList.appthumbnail = files[0].getPath();
        Cart cart = new Cart();
        cart.setQuantity(1);
        cart.setVariation("{}");
        cart.setProduct(new Gson().toJson(categoryList));
        cart.setProductid(String.valueOf(productId));
        cart.setUniqueId(uniqueId);
        cart.setOnSale("false");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addToCart(cart);
        return files;
    }

    /** The cart's continue, then the checkout screen it starts. */
    private static WebviewActivity openCheckout(CartActivity cart) {
        // Continue starts WebviewActivity. Building that activity from the captured intent loads
        // the checkout page through PageLoadingWebView.
        cart.findViewById(R.id.tvContinue).performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    /** What the checkout page's place-order button does: hands its address to the Android bridge. */
    private static PageLoadingWebView placeOrder(WebviewActivity checkout) throws Exception {
        // Runs the page callbacks posted by the shadow before the page is searched.
        idle();
        WebView wv = checkout.findViewById(R.id.wvCheckOut);
        PageLoadingWebView webView = (PageLoadingWebView) shadowOf(wv);
        // Finds the argument of the first showToast('...') call in the page. If it is missing, the
        // assertion's message is the page itself.
        Matcher button = Pattern.compile("showToast\\('([^']+)'\\)").matcher(webView.page);
        assertTrue(webView.page, button.find());
        ((WebviewActivity.WebAppInterface) webView.getJavascriptInterface("Android")).showToast(button.group(1));
        return webView;
    }

    /** The screen the checkout opens once its order is placed. */
    private static Intent nextScreen(WebviewActivity checkout) {
        Intent next = null;
        // Polls up to 200 idle rounds, about 10 seconds, for the next started activity.
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(checkout).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private static int orderId(PageLoadingWebView webView) {
        // For a URL containing order-received/123/, this returns 123.
        Matcher m = Pattern.compile("order-received/(\\d+)/").matcher(webView.getLastLoadedUrl());
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    private static void idle() {
        try {
            // The sleep lets background threads make progress before the main looper runs whatever
            // they posted.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String fetch(String url, byte[] postData) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // With a body this sends a form-encoded POST; without one the connection stays a GET.
            if (postData != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(postData);
            }
            // Status 400 and above is read from the error stream, so an error page comes back as
            // text instead of getInputStream throwing.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new String(read(in), "UTF-8");
        } catch (Exception e) {
            // Any network failure fails the test as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    private static byte[] bytes(File file) throws Exception {
        return read(new java.io.FileInputStream(file));
    }

    private static byte[] bytes(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies in 4 KB chunks until read reports the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
