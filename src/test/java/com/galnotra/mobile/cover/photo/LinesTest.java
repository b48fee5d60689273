package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galnotra.mobile.cover.photo.FromHome.brand;
import static com.galnotra.mobile.cover.photo.FromHome.coverStyleOf;
import static com.galnotra.mobile.cover.photo.FromHome.home;
import static com.galnotra.mobile.cover.photo.FromHome.idleUntil;
import static com.galnotra.mobile.cover.photo.FromHome.loadedList;
import static com.galnotra.mobile.cover.photo.FromHome.nextStarted;
import static com.galnotra.mobile.cover.photo.FromHome.open;
import static com.galnotra.mobile.cover.photo.FromHome.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.Sticker.StickerTextView;
import com.galnotra.mobile.cover.photo.activity.CoverStyleActivity;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.PhoneModelsActivity;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.AwardMementos;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.CoverStyleActivityAward;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.EditActivityAward;
import com.galnotra.mobile.cover.photo.products.Cushions.CoverStyleActivityCushions;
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

/** The phone-cover line and the gift lines, from the home screen on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class LinesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Passing this class makes retrofit2.Platform load through this class's own loader, so the
        // sandbox's Retrofit fixes its platform while java.vm.name reads "Dalvik".
        FromHome.startServer(LinesTest.class);
    }

    /**
     * Reads the activity's listPhonesModels field rather than the adapter, so the check also
     * covers the list the screen keeps behind its rows.
     */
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

        // Both the adapter's count and the backing list are checked, so an extra model in either
        // one fails the test.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[Galaxy S9 (SM G960)]", modelNames(samsung).toString());
    }

    @Test
    public void theSearchNarrowsTheModels() throws Exception {
        PhoneModelsActivity apple = brand(home(), "Apple");
        final RecyclerView list = loadedList(apple);
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) apple.findViewById(R.id.query)).setText("iphone x");
        // idleUntil gives up after about 15 s without failing, so the count is asserted again
        // below.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        // row throws an AssertionError unless the one row left is this model.
        row(list, "iPhone X (A1901)");
    }

    @Test
    public void aModelReachesThePhoneEditorWithItsPhoneModel() throws Exception {
        PhoneModelsActivity samsung = brand(home(), "Samsung");
        row(loadedList(samsung), "Galaxy S9 (SM G960)").findViewById(R.id.main).performClick();

        CoverStyleActivity style = open(CoverStyleActivity.class, nextStarted(samsung));
        style.findViewById(R.id.selectCase).performClick();
        Intent editor = nextStarted(style);

        // The whole chain, from brand to model row to cover style to select, must reach the phone
        // editor with the tapped model serialized in "phoneModel".
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        PhoneModel model = (PhoneModel) editor.getSerializableExtra("phoneModel");
        assertEquals("Galaxy S9 (SM G960)", model.getModalName());
        assertEquals("480", model.getModel_code());
        // Builds the editor from that intent to show it can start with the extras it was given.
        Robolectric.buildActivity(EditActivity.class, editor).setup();
    }

    @Test
    public void theCardOfTheMatchingModelShowsAndLeadsToItsCover() throws Exception {
        HomeActivity home = home();
        // Waits for five entries in the static Constant.tempPhoneModelsByIds, then moves the
        // paused looper's clock five seconds on, which also runs delayed posts that idle() alone
        // leaves queued.
        idleUntil(() -> Constant.tempPhoneModelsByIds.size() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        LinearLayout menus = home.findViewById(R.id.llMenus);
        assertEquals(View.VISIBLE, menus.getVisibility());
        TextView card = menus.getChildAt(0).findViewById(R.id.tvFoundModel);
        assertTrue(card.getText().toString().contains("Robolectric Test Phone (robolectric)"));

        // Tapping the card opens the model list, and that screen goes straight on to the
        // cover-style screen; the test takes both intents in turn.
        menus.getChildAt(0).performClick();
        PhoneModelsActivity models = open(PhoneModelsActivity.class, nextStarted(home));
        Intent style = nextStarted(models);
        assertEquals(CoverStyleActivity.class.getName(), style.getComponent().getClassName());
        assertEquals("Robolectric Test Phone (robolectric)", ((PhoneModel) style.getSerializableExtra("modelObject")).getModalName());
    }

    @Test
    public void anUnmatchedModelReachesTheStandInsReport() throws Exception {
        // With Build.MODEL changed to this name, the home screen starts ServiceModelNotFound.
        // Robolectric only records started services, so the test runs it by hand.
        ShadowBuild.setModel("Nokia 3310");
        home();
        idleUntil(() -> Constant.tempPhoneModelsByIds.size() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceModelNotFound.class.getName(), report.getComponent().getClassName());
        Robolectric.buildIntentService(ServiceModelNotFound.class, report).create().handleIntent();

        assertTrue(BackendHandler.reportedModels().contains("Nokia 3310"));
    }

    @Test
    public void anAwardMementoGoesFromTheHomeEntryToItsEditorWhichTakesText() throws Exception {
        // coverStyleOf goes from the home entry to the category, then the sub-category, then the
        // model row. It returns the intent without opening it, so the extra can be checked before
        // open verifies the target class.
        Intent styleIntent = coverStyleOf("Award Mementos", "Crystal Awards", "Crystal Award Diamond");
        CoverStyleActivityAward style = open(CoverStyleActivityAward.class, styleIntent);
        assertEquals("Crystal Award Diamond", ((AwardMementos) styleIntent.getSerializableExtra("awardMementosModel")).getModalName());

        style.findViewById(R.id.selectCase).performClick();
        Intent editorIntent = nextStarted(style);
        assertEquals("Crystal Award Diamond", ((AwardMementos) editorIntent.getSerializableExtra("awardMementosModel")).getModalName());
        EditActivityAward editor = open(EditActivityAward.class, editorIntent);

        // The text tool writes the caption and sends it back. find searches only the direct
        // children of UpperLay, so the sticker must be added there directly.
        editor.findViewById(R.id.llText).performClick();
        FromHome.addText(nextStarted(editor), "Best teacher");
        StickerTextView text = FromHome.find(editor.findViewById(R.id.UpperLay), StickerTextView.class);
        assertEquals("Best teacher", text.tv_main.getText().toString());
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
    public void theCushionsLineOpensFromHomeAndPricesAModelByItsOwnProduct() throws Exception {
        HomeActivity home = home();
        // The cushions line skips the category screen: a row in rvCushions leads straight to
        // CushionModelActivity.
        row(home.findViewById(R.id.rvCushions), "Square Cushions").findViewById(R.id.thumbnail).performClick();

        CushionModelActivity models = open(CushionModelActivity.class, nextStarted(home));
        row(loadedList(models), "Square Cushion 12in").findViewById(R.id.main).performClick();
        CoverStyleActivityCushions style = open(CoverStyleActivityCushions.class, nextStarted(models));
        // Product 514's emboss price; the shop's generic photo gift shows 399 here.
        assertEquals("Rs. 599", ((TextView) style.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void eachSearchLooksThroughAllTheModelsOfTheList() throws Exception {
        // modelsOf does not check the screen's class, so this test holds only to the shared query
        // and recycler_view ids.
        Activity mugs = FromHome.modelsOf("Mugs", "Magic Mugs");
        final RecyclerView list = loadedList(mugs);
        EditText query = mugs.findViewById(R.id.query);

        // Both queries leave exactly one row, so the second idleUntil can return at once. The row
        // check at the end is what shows that the 11oz model replaced the 15oz one, which can only
        // happen if the second query searches past what the first one filtered out.
        query.setText("15oz");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        query.setText("11oz");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "Magic Mug 11oz");
    }

    @Test
    public void withoutNetworkTheCategoryScreenSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The intent is built by hand with the extras the category screen expects, so the test
        // needs no route from home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivitySocket.class);
        intent.putExtra("category_name", "Pop Sockets");
        intent.putExtra("what_happen", "find_by_id");
        intent.putExtra("category_id", 1200);

        CategoryActivitySocket category = Robolectric.buildActivity(CategoryActivitySocket.class, intent).setup().get();

        assertEquals(category.getString(R.string.internet_not_working), ShadowToast.getTextOfLatestToast());
    }
}
