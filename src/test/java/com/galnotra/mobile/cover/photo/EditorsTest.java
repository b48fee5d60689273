package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.Sticker.StickerImageView;
import com.galnotra.mobile.cover.photo.Sticker.StickerTextView;
import com.galnotra.mobile.cover.photo.activity.CartActivity;
import com.galnotra.mobile.cover.photo.activity.CartProduct;
import com.galnotra.mobile.cover.photo.activity.DatabaseHandler2;
import com.galnotra.mobile.cover.photo.activity.LogInActivity;
import com.galnotra.mobile.cover.photo.activity.StickersActivity;
import com.galnotra.mobile.cover.photo.activity.SubStickersActivity;
import com.galnotra.mobile.cover.photo.activity.TextActivity;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.products.MousePad.EditActivityMouse;
import com.galnotra.mobile.cover.photo.products.MousePad.Mouse;
import com.galnotra.mobile.cover.photo.products.Mugs.EditActivityMug;
import com.galnotra.mobile.cover.photo.products.Mugs.MugModel;
import com.galnotra.mobile.cover.photo.products.TeddyBear.EditActivityTeddy;
import com.galnotra.mobile.cover.photo.products.TeddyBear.Teddy;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galnotra.standin.StandInServer;
import com.service.bsimagepicker.BSImagePicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {

    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = "http://127.0.0.1:" + StandInServer.start(0);
        System.setProperty("galnotra.server", server);
        // Retrofit answers on the main thread only where it finds Android (java.vm.name "Dalvik"),
        // as on a device; its platform is fixed when its Platform class loads, so that is done here.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, EditorsTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The extras CoverStyleActivity sends for a phone model. */
    private static Intent phoneCoverIntent() {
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

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Writes the text tool's caption and sends it to the editor that opened it. */
    private static void addText(Intent textIntent, String caption) {
        TextActivity text = Robolectric.buildActivity(TextActivity.class, textIntent).setup().get();
        ((TextView) text.findViewById(R.id.textInput)).setText(caption);
        text.findViewById(R.id.addText).performClick();
    }

    private static <T extends View> T find(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        return null;
    }

    private static View firstCell(RecyclerView list) throws InterruptedException {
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
        addText(textIntent, "Happy birthday");
        StickerTextView text = find(upperLay, StickerTextView.class);
        assertNotNull(text);
        assertEquals("Happy birthday", text.tv_main.getText().toString());

        addSticker(editor);
    }

    /** Picks the first sticker through the sticker tools and checks that it lands on the editor. */
    private static void addSticker(Activity editor) throws InterruptedException {
        ViewGroup upperLay = editor.findViewById(R.id.UpperLay);
        editor.findViewById(R.id.llSticker).performClick();
        Intent stickersIntent = nextStarted(editor);
        StickersActivity stickers = Robolectric.buildActivity(StickersActivity.class, stickersIntent).setup().get();
        firstCell((RecyclerView) stickers.findViewById(R.id.recycler_view)).performClick();
        Intent subIntent = nextStarted(stickers);
        assertEquals(SubStickersActivity.class.getName(), subIntent.getComponent().getClassName());
        SubStickersActivity sub = Robolectric.buildActivity(SubStickersActivity.class, subIntent).setup().get();
        firstCell((RecyclerView) sub.findViewById(R.id.recycler_view)).performClick();
        for (int i = 0; i < 100 && find(upperLay, StickerImageView.class) == null; i++) {
            idle();
        }
        assertNotNull(find(upperLay, StickerImageView.class));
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
        addSticker(Robolectric.buildActivity(EditActivityTeddy.class, intent).setup().get());
    }

    @Test
    public void shareSendsTheProductsLinkWhenNoShortLinkCanBeMade() throws Exception {
        CategoryList product = new CategoryList();
        product.id = 501;
        product.name = "Galaxy S9 cover";
        product.permalink = "https://www.shop.example/product/galaxy-s9-cover/";
        Constant.CATEGORYDETAIL = product;
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, phoneCoverIntent()).setup().get();

        editor.findViewById(R.id.btnShare).performClick();
        idle();

        Intent send = nextStarted(editor).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(product.permalink, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveWithNoPhotoChosenAsksForAPicture() {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, phoneCoverIntent()).setup().get();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Select Picture first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(editor));
    }

    /**
     * Picks a photo on the editor, saves, signs in on the LogInActivity that save opens, saves again
     * and checks the CartActivity that opens lists the design.
     */
    private static Activity saveReachesTheCartThroughTheLogin(Class<? extends Activity> type, Intent intent,
                                                          String productId, String name) throws Exception {
        Activity editor = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(480, 700, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 140, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((BSImagePicker.OnSingleImageSelectedListener) editor).onSingleImageSelected(Uri.fromFile(photo), "picker", "GALLERY");
        SubsamplingScaleImageView photoView = editor.findViewById(R.id.immm);
        // Robolectric draws no frames; the photo view loads its tiles when it is drawn, as on screen.
        View screen = editor.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && !photoView.isImageLoaded(); i++) {
            screen.draw(new Canvas(frame));
            idle();
        }
        assertTrue(photoView.isImageLoaded());

        editor.findViewById(R.id.btnSave).performClick();
        Intent loginIntent = nextStarted(editor);
        assertEquals(LogInActivity.class.getName(), loginIntent.getComponent().getClassName());
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((TextView) login.findViewById(R.id.etPass)).setText("asha-pass-1");
        login.findViewById(R.id.tvSignIn).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            idle();
        }
        assertTrue(login.isFinishing());

        editor.findViewById(R.id.btnSave).performClick();
        Intent cartIntent = null;
        for (int i = 0; i < 100 && cartIntent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            cartIntent = nextStarted(editor);
        }
        assertNotNull(cartIntent);
        assertEquals(CartActivity.class.getName(), cartIntent.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, cartIntent).setup().visible().get();
        RecyclerView rows = cart.findViewById(R.id.rvCart);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(name, ((TextView) rows.getChildAt(0).findViewById(R.id.tvCartName)).getText().toString());

        List<CartProduct> designs = new DatabaseHandler2(editor).getAllProducts();
        assertEquals(1, designs.size());
        assertEquals(productId, designs.get(0).get_product_name());
        assertTrue(new File(designs.get(0).get_thumb()).length() > 0);
        assertTrue(new File(designs.get(0).get_thumb_without_model_embossed()).length() > 0);
        assertEquals(productId, new DatabaseHelper(editor).getFromCart(0).get(0).getProductid());
        return editor;
    }

    @Test
    public void saveFromTheMousePadEditorReachesTheCartThroughTheLogin() throws Exception {
        // The extras CoverStyleActivityMouse sends.
        Mouse mouse = new Mouse();
        mouse.setModel_id(77);
        mouse.setModalName("Gaming pad");
        mouse.setWidth("2");
        mouse.setHeight("1.5");
        mouse.setPrice("199");
        mouse.setCoverType("Simple");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivityMouse.class)
                .putExtra("mouseModel", mouse)
                .putExtra("fromWhere", "CoverStyleActivityMouse")
                .putExtra("modelName", "Gaming pad")
                .putExtra("onSale", false);
        saveReachesTheCartThroughTheLogin(EditActivityMouse.class, intent, "77", "Gaming pad");
    }

    @Test
    public void saveFromTheMugEditorReachesTheCartThroughTheLogin() throws Exception {
        // The extras CoverStyleActivityMug sends.
        MugModel mug = new MugModel();
        mug.setModel_id(701);
        mug.setModalName("Magic Mug");
        mug.setWidth("8");
        mug.setHeight("3");
        mug.setPrice("299");
        mug.setEmbossed_price("349");
        mug.setCoverType("Emboss");
        mug.setN_modal_image(server + "/backend.example/img/model/701_frame.png");
        mug.setN_mask_image(server + "/backend.example/img/model/701_mask.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivityMug.class)
                .putExtra("mugModel", mug)
                .putExtra("fromWhere", "CoverStyleActivityMug")
                .putExtra("selected", "EMBOSS")
                .putExtra("onSale", false)
                .putExtra("modelName", "Magic Mug");
        Activity editor = saveReachesTheCartThroughTheLogin(EditActivityMug.class, intent, "701", "Magic Mug");
        assertSame(editor, EditActivityMug.referenceEditActivityMug);
        assertNotNull("the mug's frame image is shown", ((ImageView) editor.findViewById(R.id.ivFrm)).getDrawable());
    }
}
