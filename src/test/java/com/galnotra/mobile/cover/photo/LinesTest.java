package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.CoverStyleActivity;
import com.galnotra.mobile.cover.photo.activity.DeviceFinder;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.PhoneModelsActivity;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.AwardMementos;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.CoverStyleActivityAward;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.EditActivityAward;
import com.galnotra.mobile.cover.photo.products.Cushions.CushionModelActivity;
import com.galnotra.mobile.cover.photo.products.MousePad.CoverStyleActivityMouse;
import com.galnotra.mobile.cover.photo.products.MousePad.EditActivityMouse;
import com.galnotra.mobile.cover.photo.products.MousePad.Mouse;
import com.galnotra.mobile.cover.photo.products.PopSocket.CategoryActivitySocket;
import com.galnotra.mobile.cover.photo.products.PopSocket.CoverStyleActivitySocket;
import com.galnotra.mobile.cover.photo.products.PopSocket.EditActivitySocket;
import com.galnotra.mobile.cover.photo.products.PopSocket.PopSocket;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.standin.BackendHandler;
import com.galnotra.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The phone-cover line and the gift lines, from the home screen on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class LinesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
        // Retrofit answers on the main thread only where it finds Android (java.vm.name "Dalvik"),
        // as on a device; its platform is fixed when its Platform class loads, so that is done here.
        // (instrumentedPackages gives this class a sandbox, and so a Retrofit, of its own.)
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, LinesTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void noModelFoundYet() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("intro_shown", true).commit();
        DeviceFinder.findedModel = null;
        HomeActivity.loadedHomeData = false;
    }

    /** Runs the main looper until done holds, for about fifteen seconds at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent nextStarted(final Activity activity) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static HomeActivity home() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> HomeActivity.loadedHomeData);
        return home;
    }

    /** The row view showing text in R.id.title of the list, laid out tall enough for every row. */
    private static View row(RecyclerView list, String text) {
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

    private static RecyclerView loadedList(final Activity screen) throws InterruptedException {
        final RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static PhoneModelsActivity brand(HomeActivity home, String brand) throws InterruptedException {
        row(home.findViewById(R.id.rvCategory), brand).findViewById(R.id.main).performClick();
        return open(PhoneModelsActivity.class, nextStarted(home));
    }

    private static ArrayList<String> modelNames(PhoneModelsActivity models) {
        ArrayList<String> names = new ArrayList<>();
        for (PhoneModel model : models.listPhonesModels) {
            names.add(model.getModalName());
        }
        return names;
    }

    @Test
    public void aBrandListsOnlyItsInStockModels() throws Exception {
        PhoneModelsActivity samsung = brand(home(), "Samsung");
        RecyclerView list = loadedList(samsung);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[Galaxy S9 (SM G960)]", modelNames(samsung).toString());
    }

    @Test
    public void theSearchNarrowsTheModels() throws Exception {
        PhoneModelsActivity apple = brand(home(), "Apple");
        final RecyclerView list = loadedList(apple);
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) apple.findViewById(R.id.query)).setText("iphone x");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "iPhone X (A1901)");
    }

    @Test
    public void aModelReachesThePhoneEditorWithItsPhoneModel() throws Exception {
        PhoneModelsActivity samsung = brand(home(), "Samsung");
        row(loadedList(samsung), "Galaxy S9 (SM G960)").findViewById(R.id.main).performClick();

        CoverStyleActivity style = open(CoverStyleActivity.class, nextStarted(samsung));
        style.findViewById(R.id.selectCase).performClick();
        Intent editor = nextStarted(style);

        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        PhoneModel model = (PhoneModel) editor.getSerializableExtra("phoneModel");
        assertEquals("Galaxy S9 (SM G960)", model.getModalName());
        assertEquals("480", model.getModel_code());
        Robolectric.buildActivity(EditActivity.class, editor).setup();
    }

    @Test
    public void theCardOfTheMatchingModelShowsAndLeadsToItsCover() throws Exception {
        HomeActivity home = home();
        idleUntil(() -> Constant.tempPhoneModelsByIds.size() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        LinearLayout menus = home.findViewById(R.id.llMenus);
        assertEquals(View.VISIBLE, menus.getVisibility());
        TextView card = menus.getChildAt(0).findViewById(R.id.tvFoundModel);
        assertTrue(card.getText().toString().contains("Robolectric Test Phone (robolectric)"));

        menus.getChildAt(0).performClick();
        PhoneModelsActivity models = open(PhoneModelsActivity.class, nextStarted(home));
        Intent style = nextStarted(models);
        assertEquals(CoverStyleActivity.class.getName(), style.getComponent().getClassName());
        assertEquals("Robolectric Test Phone (robolectric)", ((PhoneModel) style.getSerializableExtra("modelObject")).getModalName());
    }

    @Test
    public void anUnmatchedModelReachesTheStandInsReport() throws Exception {
        ShadowBuild.setModel("Nokia 3310");
        home();
        idleUntil(() -> Constant.tempPhoneModelsByIds.size() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceModelNotFound.class.getName(), report.getComponent().getClassName());
        Robolectric.buildIntentService(ServiceModelNotFound.class, report).create().handleIntent();

        assertTrue(BackendHandler.reportedModels().contains("Nokia 3310"));
    }

    /** Home entry, category screen, sub-category, model list, tapped model: the opened cover-style screen's intent. */
    private static Intent coverStyleOf(String line, String subCategory, String model) throws InterruptedException {
        HomeActivity home = home();
        row(home.findViewById(R.id.rvTopCategory), line).findViewById(R.id.main).performClick();
        Intent categoryIntent = nextStarted(home);
        assertEquals(line, categoryIntent.getStringExtra("category_name"));
        Activity category = Robolectric.buildActivity(screenOf(categoryIntent), categoryIntent).setup().get();

        row(loadedList(category), subCategory).findViewById(R.id.thumbnail).performClick();
        Intent modelsIntent = nextStarted(category);
        Activity models = Robolectric.buildActivity(screenOf(modelsIntent), modelsIntent).setup().get();

        row(loadedList(models), model).findViewById(R.id.main).performClick();
        return nextStarted(models);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anAwardMementoGoesFromTheHomeEntryToItsEditor() throws Exception {
        Intent styleIntent = coverStyleOf("Award Mementos", "Crystal Awards", "Crystal Award Diamond");
        CoverStyleActivityAward style = open(CoverStyleActivityAward.class, styleIntent);
        assertEquals("Crystal Award Diamond", ((AwardMementos) styleIntent.getSerializableExtra("awardMementosModel")).getModalName());

        style.findViewById(R.id.selectCase).performClick();
        Intent editor = nextStarted(style);
        assertEquals(EditActivityAward.class.getName(), editor.getComponent().getClassName());
        assertEquals("Crystal Award Diamond", ((AwardMementos) editor.getSerializableExtra("awardMementosModel")).getModalName());
        Robolectric.buildActivity(EditActivityAward.class, editor).setup();
    }

    @Test
    public void aMousePadModelReachesItsCoverStyleScreen() throws Exception {
        Intent styleIntent = coverStyleOf("Mouse Pads", "Rectangle Mouse Pads", "Mouse Pad 9x7");
        CoverStyleActivityMouse style = open(CoverStyleActivityMouse.class, styleIntent);

        style.findViewById(R.id.selectCase).performClick();
        Intent editor = nextStarted(style);
        assertEquals(EditActivityMouse.class.getName(), editor.getComponent().getClassName());
        assertEquals("Mouse Pad 9x7", ((Mouse) editor.getSerializableExtra("mouseModel")).getModalName());
    }

    @Test
    public void aPopSocketModelReachesItsCoverStyleScreen() throws Exception {
        Intent styleIntent = coverStyleOf("Pop Sockets", "Round Pop Sockets", "Round Pop Socket");
        CoverStyleActivitySocket style = open(CoverStyleActivitySocket.class, styleIntent);

        style.findViewById(R.id.selectCase).performClick();
        Intent editor = nextStarted(style);
        assertEquals(EditActivitySocket.class.getName(), editor.getComponent().getClassName());
        assertEquals("Round Pop Socket", ((PopSocket) editor.getSerializableExtra("popSocket")).getModalName());
    }

    @Test
    public void theCushionsLineOpensFromHome() throws Exception {
        HomeActivity home = home();
        row(home.findViewById(R.id.rvCushions), "Square Cushions").findViewById(R.id.thumbnail).performClick();

        CushionModelActivity models = open(CushionModelActivity.class, nextStarted(home));
        row(loadedList(models), "Square Cushion 12in");
    }

    @Test
    public void withoutNetworkTheCategoryScreenSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivitySocket.class);
        intent.putExtra("category_name", "Pop Sockets");
        intent.putExtra("what_happen", "find_by_id");
        intent.putExtra("category_id", 1200);

        CategoryActivitySocket category = Robolectric.buildActivity(CategoryActivitySocket.class, intent).setup().get();

        assertEquals(category.getString(R.string.internet_not_working), ShadowToast.getTextOfLatestToast());
    }
}
