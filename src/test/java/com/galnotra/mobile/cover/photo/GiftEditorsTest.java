package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.galnotra.mobile.cover.photo.products.Mugs.EditActivityMug;
import com.galnotra.mobile.cover.photo.products.Mugs.MugModel;
import com.galnotra.standin.StandInServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftEditorsTest {

    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = "http://127.0.0.1:" + StandInServer.start(0);
        System.setProperty("galnotra.server", server);
    }

    @Test
    public void mugEditorShowsTheMugCoverStyleSent() throws Exception {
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
        // The extras CoverStyleActivityMug puts on its Intent to the editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivityMug.class)
                .putExtra("mugModel", mug)
                .putExtra("fromWhere", "CoverStyleActivityMug")
                .putExtra("selected", "EMBOSS")
                .putExtra("onSale", false)
                .putExtra("modelName", "Magic Mug");

        EditActivityMug editor = Robolectric.buildActivity(EditActivityMug.class, intent).setup().get();

        assertSame(editor, EditActivityMug.referenceEditActivityMug);
        ImageView frame = editor.findViewById(R.id.ivFrm);
        for (int i = 0; i < 100 && frame.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("the mug's frame image is shown", frame.getDrawable());
    }
}
