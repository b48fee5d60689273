/*
 * Static helpers for the photo editors: a folder name for saved edits, a preference key, turning a
 * picked image's Uri into a file path, and loading the text tool's fonts from assets. Each font
 * getter passes one file name to font, which builds the asset path.
 */
package com.galnotra.mobile.cover.photo.helper.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The editors' helpers: where saved designs go, the login-before-save preference, the file path of
 * a picked image, and the fonts of the text tool (assets/fonts).
 */
public class Utils {

    public static String Edit_Folder_name = "CoverPhotoEdits";

    // Preference (default shared preferences): whether a user must log in before saving to the cart.
    public static String KEY_USER_LOG_IN_REQUIRE = "user_log_in_require";

    /**
     * file: URIs already carry their path; others are queried for the MediaStore DATA column, and
     * a null cursor or no row falls back to the Uri's own path. The finally block closes the
     * cursor on every path, including the early return.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // DATA column; nothing here catches it.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return uri.getPath();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static Typeface GetCircleOfLove(Context context) {
        return font(context, "CircleOfLove");
    }

    public static Typeface GetEvelynsHeart(Context context) {
        return font(context, "EvelynsHeart");
    }

    public static Typeface GetFilxGirl(Context context) {
        return font(context, "FilxGirl");
    }

    public static Typeface GetHeartsNormal(Context context) {
        return font(context, "HeartsNormal");
    }

    public static Typeface GetHeather(Context context) {
        return font(context, "Heather");
    }

    public static Typeface GetJeanSunHoBold(Context context) {
        return font(context, "JeanSunHoBold");
    }

    public static Typeface GetKissMeQuick(Context context) {
        return font(context, "KissMeQuick");
    }

    public static Typeface GetLoveLetters(Context context) {
        return font(context, "LoveLetters");
    }

    public static Typeface GetPiny(Context context) {
        return font(context, "Piny");
    }

    public static Typeface GetQueenLeela(Context context) {
        return font(context, "QueenLeela");
    }

    public static Typeface GetRomentic(Context context) {
        return font(context, "Romentic");
    }

    public static Typeface GetTimes(Context context) {
        return font(context, "Times");
    }

    public static Typeface GetValentine(Context context) {
        return font(context, "Valentine");
    }

    public static Typeface GetVanessasValentine(Context context) {
        return font(context, "VanessasValentine");
    }

    public static Typeface GetWordSoftLove(Context context) {
        return font(context, "WordSoftLove");
    }

    /**
     * Builds "fonts/<name>.ttf", for example "fonts/Times.ttf"; createFromAsset throws when that
     * asset is missing, and each call creates a new Typeface.
     */
    private static Typeface font(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }
}
