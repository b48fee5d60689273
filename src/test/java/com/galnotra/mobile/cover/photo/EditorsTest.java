/*
 * Robolectric tests, with native graphics, of the product editors and their tools. They cover text
 * and sticker screens feeding back into the editor's UpperLay, sticker control visibility,
 * sharing, saving with no photo, the storage permission steps of a save, and a phone cover saved
 * from home into the cart. Editors are built either from a hand-made intent copying what the style
 * screen sends, or by navigating through FromHome helpers. Work that finishes after a click is
 * awaited with idle rounds that sleep 50 ms and then drain the main looper, each loop capped at
 * 100 rounds.
 */
package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.Sticker.StickerImageView;
import com.galnotra.mobile.cover.photo.Sticker.StickerTextView;
import com.galnotra.mobile.cover.photo.activity.CartActivity;
import com.galnotra.mobile.cover.photo.activity.CartProduct;
import com.galnotra.mobile.cover.photo.activity.CoverStyleActivity;
import com.galnotra.mobile.cover.photo.activity.DatabaseHandler2;
import com.galnotra.mobile.cover.photo.activity.PhoneModelsActivity;
import com.galnotra.mobile.cover.photo.activity.StickersActivity;
import com.galnotra.mobile.cover.photo.activity.SubStickersActivity;
import com.galnotra.mobile.cover.photo.activity.TextActivity;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.products.TeddyBear.EditActivityTeddy;
import com.galnotra.mobile.cover.photo.products.keyChain.CoverStyleActivityKeyChain;
import com.galnotra.mobile.cover.photo.products.TeddyBear.Teddy;
import com.galnotra.mobile.cover.photo.utils.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Native graphics mode draws real bitmaps, and retrofit2 classes are instrumented as well.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "retrofit2")
public class EditorsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server these tests share, once for the class.
        FromHome.startServer(EditorsTest.class);
    }

    /** The extras CoverStyleActivity sends for a phone model. */
    private static Intent phoneCoverIntent() {
        // Describes a simple, non-sale Galaxy S9 cover with model code 501; width, height and
        // price are set as strings.
        PhoneModel model = new PhoneModel();
        model.setModalName("Galaxy S9");
        model.setModel_code("501");
        model.setWidth("1");
        model.setHeight("2");
        model.setPrice("299");
        model.setCoverType("Simple");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("phoneModel", model);
        intent.putExtra("fromWhere", "CoverStyleActivity");
        intent.putExtra("selected", "SIMPLE");
        intent.putExtra("onSale", false);
        intent.putExtra("modelName", "Galaxy S9");
        return intent;
    }

    /**
     * Sleeping lets background work post its results before the main looper runs them.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View firstCell(RecyclerView list) throws InterruptedException {
        // Waits up to 100 rounds for the list to have items, then lays it out at exactly 1080 by
        // 1920 so that row 0 exists. Returns that row's sticker image, which the caller clicks.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(R.id.stickerImage);
    }

    @Test
    public void textAndStickerAddedThroughTheirToolsAppearOnTheEditor() throws Exception {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, phoneCoverIntent()).setup().get();
        ViewGroup upperLay = editor.findViewById(R.id.UpperLay);

        editor.findViewById(R.id.llText).performClick();
        Intent textIntent = nextStarted(editor);
        assertEquals(TextActivity.class.getName(), textIntent.getComponent().getClassName());
        // addText runs the text screen with this intent and the given text, after which the text
        // sticker is found in UpperLay.
        FromHome.addText(textIntent, "Happy birthday");
        StickerTextView text = FromHome.find(upperLay, StickerTextView.class);
        assertNotNull(text);
        assertEquals("Happy birthday", text.tv_main.getText().toString());

        // Adds a sticker to the same editor after the text.
        addSticker(editor);
    }

    @Test
    public void anImageStickerClickedAfterATextStickerWasTappedShowsItsOwnControls() throws Exception {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, phoneCoverIntent()).setup().get();
        ViewGroup upperLay = editor.findViewById(R.id.UpperLay);
        addSticker(editor);
        editor.findViewById(R.id.llText).performClick();
        FromHome.addText(nextStarted(editor), "Happy birthday");
        // Both stickers live in UpperLay; the image sticker's child 0 is the view whose visibility
        // shows its controls.
        StickerImageView image = FromHome.find(upperLay, StickerImageView.class);
        StickerTextView text = FromHome.find(upperLay, StickerTextView.class);

        // A tap on the text sticker hides the image sticker's controls.
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.INVISIBLE, image.getChildAt(0).getVisibility());
        // A click from an accessibility service reaches only the click listener.
        image.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
        assertEquals(View.VISIBLE, image.getChildAt(0).getVisibility());
    }

    /** Picks the first sticker through the sticker tools and checks that it lands on the editor. */
    private static void addSticker(Activity editor) throws InterruptedException {
        // Opens the sticker screen from the editor's sticker button, taps the first category, then
        // taps the first sticker in SubStickersActivity.
        ViewGroup upperLay = editor.findViewById(R.id.UpperLay);
        editor.findViewById(R.id.llSticker).performClick();
        Intent stickersIntent = nextStarted(editor);
        StickersActivity stickers = Robolectric.buildActivity(StickersActivity.class, stickersIntent).setup().get();
        firstCell((RecyclerView) stickers.findViewById(R.id.recycler_view)).performClick();
        Intent subIntent = nextStarted(stickers);
        assertEquals(SubStickersActivity.class.getName(), subIntent.getComponent().getClassName());
        SubStickersActivity sub = Robolectric.buildActivity(SubStickersActivity.class, subIntent).setup().get();
        firstCell((RecyclerView) sub.findViewById(R.id.recycler_view)).performClick();
        // The sticker reaches the editor some main-loop turns later, so this polls for it; by then
        // the sub screen is finishing.
        for (int i = 0; i < 100 && FromHome.find(upperLay, StickerImageView.class) == null; i++) {
            idle();
        }
        assertNotNull(FromHome.find(upperLay, StickerImageView.class));
        assertTrue(sub.isFinishing());
    }

    @Test
    public void aStickerReachesTheTeddyEditor() throws Exception {
        // The extras CoverStyleActivityTeddy sends.
        Teddy teddy = new Teddy();
        teddy.setModel_id(901);
        teddy.setModalName("Teddy bear");
        teddy.setWidth("3");
        teddy.setHeight("3");
        teddy.setPrice("499");
        teddy.setCoverType("Simple");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivityTeddy.class)
                .putExtra("TeddyObject", teddy)
                .putExtra("fromWhere", "CoverStyleActivityTeddy")
                .putExtra("modelName", "Teddy bear")
                .putExtra("onSale", false);
        // addSticker needs only an UpperLay and a sticker button, so the same steps run against
        // the teddy editor.
        addSticker(Robolectric.buildActivity(EditActivityTeddy.class, intent).setup().get());
    }

    @Test
    public void shareSendsTheProductsLinkWhenNoShortLinkCanBeMade() throws Exception {
        CategoryList product = new CategoryList();
        product.id = 501;
        product.name = "Galaxy S9 cover";
        product.permalink = "https://www.shop.example/product/galaxy-s9-cover/";
        // The static Constant.CATEGORYDETAIL is set before the editor is built; its permalink is
        // the text expected in the share.
        Constant.CATEGORYDETAIL = product;
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, phoneCoverIntent()).setup().get();

        editor.findViewById(R.id.btnShare).performClick();
        // One idle round lets the short-link attempt end and the share fall back to the permalink.
        idle();

        // The started activity wraps the send intent in EXTRA_INTENT, and that send intent carries
        // the text.
        Intent send = nextStarted(editor).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(product.permalink, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveWithNoPhotoChosenAsksForAPicture() {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, phoneCoverIntent()).setup().get();
        // Saving without a photo only shows a toast and starts nothing.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Select Picture first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(editor));
    }

    @Test
    public void aSaveWaitingForStorageAsksOnceMoreAfterADenialAndGoesOnOnceGranted() throws Exception {
        Activity style = FromHome.open(CoverStyleActivityKeyChain.class,
                FromHome.coverStyleOf("Key Chains", "Metal Key Chains", "Metal Round Key Chain"));
        // The lambda receives the editor once its save has asked for WRITE_EXTERNAL_STORAGE, as
        // the first assertion checks.
        CartActivity cart = FromHome.saveToTheCart(style, editor -> {
            ShadowActivity screen = shadowOf(editor);
            PermissionsRequest write = screen.getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, write.requestedPermissions[0]);
            // An interrupted request answers with no results.
            editor.onRequestPermissionsResult(write.requestCode, new String[0], new int[0]);
            // The same request object means that no new request was made.
            assertSame(write, screen.getLastRequestedPermission());

            // Denying write leads to a request for read storage; denying that as well makes no
            // further request.
            editor.onRequestPermissionsResult(write.requestCode, write.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            PermissionsRequest read = screen.getLastRequestedPermission();
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, read.requestedPermissions[0]);
            editor.onRequestPermissionsResult(read.requestCode, read.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            assertSame(read, screen.getLastRequestedPermission());
            // Clearing the activities started so far leaves only what the granted result starts.
            screen.clearNextStartedActivities();

            // With write granted both on the application and in the result, the save goes on, and
            // one design ends up in the cart.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            editor.onRequestPermissionsResult(write.requestCode, write.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        });
        assertEquals(1, new DatabaseHandler2(cart).getAllProducts().size());
    }

    @Test
    public void aPhoneCoverSavedFromHomeIsListedInTheCart() throws Exception {
        // Goes from home into the Google brand, then taps the Pixel 3 (G013A) row.
        PhoneModelsActivity google = FromHome.brand(FromHome.home(), "Google");
        FromHome.row(FromHome.loadedList(google), "Pixel 3 (G013A)").findViewById(R.id.main).performClick();
        CartActivity cart = FromHome.saveToTheCart(FromHome.open(CoverStyleActivity.class, FromHome.nextStarted(google)));

        RecyclerView rows = cart.findViewById(R.id.rvCart);
        // AT_MOST lets the list take only the height its rows need, and layout then uses that
        // measured height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Pixel 3 (G013A)", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCartName)).getText().toString());
        // The cart row shows the model's name and a price of 499 with two decimals.
        assertEquals("Rs.499.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCartPrice)).getText().toString());

        List<CartProduct> designs = new DatabaseHandler2(cart).getAllProducts();
        assertEquals(1, designs.size());
        // Both rows carry 480: the design in its product-name field and the cart row as its
        // product id.
        assertEquals("480", designs.get(0).get_product_name());
        assertEquals("480", new DatabaseHelper(cart).getFromCart(0).get(0).getProductid());
        // The embossed image without the model was written and is not empty.
        assertTrue(new File(designs.get(0).get_thumb_without_model_embossed()).length() > 0);
        // The cart's picture shows the photo through the phone's frame.
        assertTrue(FromHome.showsThePhoto(designs.get(0).get_thumb()));
    }
}
