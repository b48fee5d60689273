package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galnotra.mobile.cover.photo.activity.CartActivity;
import com.galnotra.mobile.cover.photo.activity.DeviceFinder;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.LogInActivity;
import com.galnotra.mobile.cover.photo.activity.PhoneModelsActivity;
import com.galnotra.mobile.cover.photo.activity.TextActivity;
import com.galnotra.standin.StandInServer;
import com.service.bsimagepicker.BSImagePicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The ways from the launcher to each screen, as a user goes, against the stand-in server; shared by the tests. */
final class FromHome {

    /** The colour of the photo that save() picks. */
    static final int PHOTO = Color.rgb(30, 140, 200);

    /** Whether the saved picture shows the photo's colour (within JPEG's rounding) at its centre. */
    static boolean showsThePhoto(String picture) {
        Bitmap bitmap = BitmapFactory.decodeFile(picture);
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(PHOTO)) + Math.abs(Color.green(pixel) - Color.green(PHOTO))
                + Math.abs(Color.blue(pixel) - Color.blue(PHOTO)) < 12;
    }

    /**
     * Starts the stand-in and points the app at it. Retrofit answers on the main thread only where it
     * finds Android (java.vm.name "Dalvik"), as on a device; its platform is fixed when its Platform
     * class loads, so that is done here (a test class with instrumentedPackages = "retrofit2" has a
     * sandbox, and so a Retrofit, of its own).
     */
    static String startServer(Class<?> test) throws Exception {
        String server = "http://127.0.0.1:" + StandInServer.start(0);
        System.setProperty("galnotra.server", server);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, test.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return server;
    }

    /** Runs the main looper until done holds, for about fifteen seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted(final Activity activity) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The home screen with its data loaded, the intro seen and no phone model found yet. */
    static HomeActivity home() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("intro_shown", true).commit();
        DeviceFinder.findedModel = null;
        HomeActivity.loadedHomeData = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> HomeActivity.loadedHomeData);
        return home;
    }

    /** The row view showing text in R.id.title of the list, laid out tall enough for every row. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static RecyclerView loadedList(final Activity screen) throws InterruptedException {
        final RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    static PhoneModelsActivity brand(HomeActivity home, String brand) throws InterruptedException {
        row(home.findViewById(R.id.rvCategory), brand).findViewById(R.id.main).performClick();
        return open(PhoneModelsActivity.class, nextStarted(home));
    }

    /** Home entry, category screen, sub-category: the opened model list. */
    static Activity modelsOf(String line, String subCategory) throws InterruptedException {
        HomeActivity home = home();
        row(home.findViewById(R.id.rvTopCategory), line).findViewById(R.id.main).performClick();
        Intent categoryIntent = nextStarted(home);
        assertEquals(line, categoryIntent.getStringExtra("category_name"));
        Activity category = Robolectric.buildActivity(screenOf(categoryIntent), categoryIntent).setup().get();

        row(loadedList(category), subCategory).findViewById(R.id.thumbnail).performClick();
        Intent modelsIntent = nextStarted(category);
        return Robolectric.buildActivity(screenOf(modelsIntent), modelsIntent).setup().get();
    }

    /** The model list of modelsOf, tapped model: the opened cover-style screen's intent. */
    static Intent coverStyleOf(String line, String subCategory, String model) throws InterruptedException {
        Activity models = modelsOf(line, subCategory);
        row(loadedList(models), model).findViewById(R.id.main).performClick();
        return nextStarted(models);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screenOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes the text tool's caption and sends it to the editor that opened it. */
    static void addText(Intent textIntent, String caption) {
        TextActivity text = Robolectric.buildActivity(TextActivity.class, textIntent).setup().get();
        ((TextView) text.findViewById(R.id.textInput)).setText(caption);
        text.findViewById(R.id.addText).performClick();
    }

    static <T extends View> T find(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Opens the editor the cover-style screen's select button starts, picks a photo on it, saves,
     * signs in on the LogInActivity that save opens, saves again and opens the CartActivity that save
     * starts.
     */
    static CartActivity saveToTheCart(Activity style) throws Exception {
        return saveToTheCart(style, null);
    }

    /** Answers, on the editor, the storage request that a save makes while storage is not granted. */
    interface StorageAnswer {
        void answer(Activity editor);
    }

    /** As saveToTheCart(style); with storage given, storage is not granted beforehand and it answers the request. */
    static CartActivity saveToTheCart(Activity style, StorageAnswer storage) throws Exception {
        style.findViewById(R.id.selectCase).performClick();
        Intent editorIntent = nextStarted(style);
        Activity editor = Robolectric.buildActivity(screenOf(editorIntent), editorIntent).setup().visible().get();
        if (storage == null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(480, 700, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((BSImagePicker.OnSingleImageSelectedListener) editor).onSingleImageSelected(Uri.fromFile(photo), "picker", "GALLERY");
        // Robolectric draws no frames; the editor's photo view loads its tiles when it is drawn, as on screen.
        View screen = editor.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        SubsamplingScaleImageView photoView = editor.findViewById(R.id.immm);
        for (int i = 0; i < 100 && photoView != null && !photoView.isImageLoaded(); i++) {
            screen.draw(new Canvas(frame));
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(photoView == null || photoView.isImageLoaded());

        editor.findViewById(R.id.btnSave).performClick();
        LogInActivity login = open(LogInActivity.class, nextStarted(editor));
        ((TextView) login.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((TextView) login.findViewById(R.id.etPass)).setText("asha-pass-1");
        login.findViewById(R.id.tvSignIn).performClick();
        idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());

        editor.findViewById(R.id.btnSave).performClick();
        if (storage != null) {
            storage.answer(editor);
        }
        for (int i = 0; i < 100 && shadowOf(editor).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent cartIntent = nextStarted(editor);
        assertEquals(CartActivity.class.getName(), cartIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CartActivity.class, cartIntent).setup().visible().get();
    }
}
