package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.products.MousePad.EditActivityMouse;
import com.galnotra.mobile.cover.photo.products.MousePad.Mouse;
import com.galnotra.standin.StandInServer;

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

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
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
    public void saveWithNoPhotoChosenAsksForAPicture() {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, phoneCoverIntent()).setup().get();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Select Picture first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(editor));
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivityMouse.class);
        intent.putExtra("mouseModel", mouse);
        intent.putExtra("fromWhere", "CoverStyleActivityMouse");
        intent.putExtra("modelName", "Gaming pad");
        intent.putExtra("onSale", false);
        EditActivityMouse editor = Robolectric.buildActivity(EditActivityMouse.class, intent).setup().visible().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(480, 700, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 140, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.onSingleImageSelected(Uri.fromFile(photo), "picker", "GALLERY");
        editor.findViewById(R.id.llText).performClick();
        addText(nextStarted(editor), "Level up");

        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(LogInActivity.class.getName(), nextStarted(editor).getComponent().getClassName());

        // What a sign-in leaves behind: no login is asked before the next save.
        PreferenceManager.getDefaultSharedPreferences(editor).edit()
                .putBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, false).commit();
        editor.findViewById(R.id.btnSave).performClick();
        Intent cart = null;
        for (int i = 0; i < 100 && cart == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            cart = nextStarted(editor);
        }
        assertNotNull(cart);
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());

        List<CartProduct> designs = new DatabaseHandler2(editor).getAllProducts();
        assertEquals(1, designs.size());
        assertEquals("77", designs.get(0).get_product_name());
        assertTrue(new File(designs.get(0).get_thumb()).length() > 0);
        assertTrue(new File(designs.get(0).get_thumb_without_model_embossed()).length() > 0);
        assertEquals("77", new DatabaseHelper(editor).getFromCart(0).get(0).getProductid());
    }
}
