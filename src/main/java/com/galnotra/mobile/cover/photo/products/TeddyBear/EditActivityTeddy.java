package com.galnotra.mobile.cover.photo.products.TeddyBear;

import com.galnotra.mobile.cover.photo.utils.BaseActivity;

public class EditActivityTeddy extends BaseActivity {

    public static EditActivityTeddy referenceEditActivityTeddy;

    public AddText _addtext = new AddText() {
        public void selectcolor(String title, String value) {
        }

        public void setTextview(String text, int color, String fontName, int fontPosition, String extraText, int extraValue) {
        }
    };

    public interface AddText {
        void selectcolor(String title, String value);

        void setTextview(String text, int color, String fontName, int fontPosition, String extraText, int extraValue);
    }

    public void loadNewSticker(String str) {
    }

    public void processDownloadBackground(String urlValue, String whichCompart) {
    }
}
