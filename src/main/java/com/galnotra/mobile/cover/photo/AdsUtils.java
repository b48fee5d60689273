/*
 * Keeps ad and app settings in the default SharedPreferences, offers helpers for a plain HTTP GET,
 * stream reading, file listing and JSON-stored string lists, and holds process-wide static state.
 * Each getter reads one preference under a key constant declared here and falls back to a fixed
 * default when the key is unset, so every setting has a value before anything has been saved.
 * Priority getters return a network name string, which getAdTypeFromPriorityString turns into an
 * int code. makeServiceCall hands body reading to convertStreamToString, and saveArrayListIndex
 * and getArrayListIndex must be given the same key to round-trip a list.
 */
package com.galnotra.mobile.cover.photo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AdsUtils {
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    public static final String KEY_ADMOB_SMALL_BANNER_ID = "admob_small_banner_id";
    public static final String KEY_ADMOB_LARGE_BANNER_ID = "admob_large_banner_id";
    public static final String KEY_ADMOB_INTERSTIAL_ID = "admob_interstial_id";
    public static final String KEY_ADMOB_REWARD_ID = "admob_raward_id";
    public static final String KEY_FACEBOOK_SMALL_BANNER_ID = "facebook_small_banner_id";
    public static final String KEY_FACEBOOK_LARGE_BANNER_ID = "facebook_large_banner_id";
    public static final String KEY_FACEBOOK_INTERSTIAL_ID = "facebook_interstial_id";
    public static final String KEY_FACEBOOK_REWARD_ID = "facebook_raward_id";
    public static final String KEY_MOPUB_SMALL_BANNER_ID = "mopub_small_banner_id";
    public static final String KEY_MOPUB_LARGE_BANNER_ID = "mopub_large_banner_id";
    public static final String KEY_MOPUB_INTERSTIAL_ID = "mopub_interstial_id";
    public static final String KEY_MOPUB_REWARD_ID = "mopub_raward_id";
    public static final String KEY_UNITY_INTERSTIAL_ID = "unity_3d_interstial_id";
    public static final String KEY_UNITY_REWARD_ID = "unity_3d_raward_id";
    /**
     * The small banner, large banner and surprise status getters in this class read these keys as
     * booleans and treat a missing key as true, so each of those flags reads as on until a false
     * is stored.
     */
    public static final String KEY_AD_STATUS_SMALL_BANNER = "small_banner_ads_Status_from_server";
    public static final String KEY_AD_STATUS_LARGE_BANNER = "large_banner_ads_Status_from_server";
    public static final String KEY_AD_STATUS_INTERSTIAL = "interstial_ads_Status_from_server";
    public static final String KEY_AD_STATUS_INTERSTIAL_SURPRISE = "interstial_ads_Status_from_server_surprise";
    /**
     * Read by getAdsDurationSurpriseInterstial as an int, which falls back to 8 when unset.
     */
    public static final String KEY_AD_STATUS_INTERSTIAL_SURPRISE_TIME = "interstial_ads_Status_from_server_surprise_time";
    public static final String KEY_AD_STATUS_INTERSTIAL_PREVIOUS_TIME = "interstial_ads_surprise_previous_time";


    /**
     * Read by getAdsCount as an int, with a default of 3.
     */
    public static final String KEY_AD_COUNT = "ads_count";
    /**
     * Priority keys hold strings for slots 1 to 4 of each format, and each has a getter below that
     * returns "fan" when the key is unset.
     */
    public static final String KEY_AD_PRIORITY_1_SMALL_BANNER = "ads_priority_1_small_banner";
    public static final String KEY_AD_PRIORITY_1_LARGE_BANNER = "ads_priority_1_large_banner";
    public static final String KEY_AD_PRIORITY_1_INTERSTIAL = "ads_priority_1_interstial";
    public static final String KEY_AD_PRIORITY_1_REWARD = "ads_priority_1_reward";
    public static final String KEY_AD_PRIORITY_2_SMALL_BANNER = "ads_priority_2_small_banner";
    public static final String KEY_AD_PRIORITY_2_LARGE_BANNER = "ads_priority_2_large_banner";
    public static final String KEY_AD_PRIORITY_2_INTERSTIAL = "ads_priority_2_interstial";
    public static final String KEY_AD_PRIORITY_2_REWARD = "ads_priority_2_reward";
    public static final String KEY_AD_PRIORITY_3_SMALL_BANNER = "ads_priority_3_small_banner";
    public static final String KEY_AD_PRIORITY_3_LARGE_BANNER = "ads_priority_3_large_banner";
    public static final String KEY_AD_PRIORITY_3_INTERSTIAL = "ads_priority_3_interstial";
    public static final String KEY_AD_PRIORITY_3_REWARD = "ads_priority_3_reward";
    public static final String KEY_AD_PRIORITY_4_SMALL_BANNER = "ads_priority_4_small_banner";
    public static final String KEY_AD_PRIORITY_4_LARGE_BANNER = "ads_priority_4_large_banner";
    public static final String KEY_AD_PRIORITY_4_INTERSTIAL = "ads_priority_4_interstial";
    public static final String KEY_AD_PRIORITY_4_REWARD = "ads_priority_4_reward";

    /**
     * Mutable static state that starts at 0 and is shared across the whole process; no method in
     * this class changes it.
     */
    public static int interval_ads = 0;
    /**
     * These twelve URL lists and the bitmap list below start empty and live only in memory, shared
     * by every caller in the process, so their contents are lost when the process ends.
     */
    public static ArrayList<String> facesUrlListFRAGMENT1 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT2 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT3 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT4 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT5 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT6 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT7 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT8 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT9 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT10 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT11 = new ArrayList<>();
    public static ArrayList<String> facesUrlListFRAGMENT12 = new ArrayList<>();
    public static ArrayList<Bitmap> facesBitmapList = new ArrayList<>();
    public static String KEY_DATA_DOWNLODED = "key_data_downloaded";
    public static String KEY_INTERSTIAL_ALLOW = "interstial_allows";

    public static String KEY_INTERSTIAL_COUNTER_SERVER = "interstial_counter_server";
    public static String KEY_INTERSTIAL_COUNTER_LOCAL = "interstial_counter_local";
    /**
     * Returned by getUnityTestAdsModes; it stays false unless some caller assigns it.
     */
    public static boolean unity_test_ads_mode = false;

    /**
     * Static flags that start false and are kept only in memory, so they reset whenever the
     * process restarts.
     */
    public static boolean ServiceSyncPicturesDownload = false;
    public static boolean ServiceSyncPicturesUpload = false;
    public static boolean ServiceSyncVideosDownload = false;
    public static boolean ServiceSyncVideosUpload = false;
    public static boolean ServiceSyncAudiosDownload = false;
    public static boolean ServiceSyncAudiosUpload = false;
    public static boolean ServiceSyncDocumentsDownload = false;
    public static boolean ServiceSyncDocumentsUpload = false;
    /**
     * Key strings for other app settings; no getter for them is defined in this class.
     */
    public static String KEY_PURCHASED_PLAN_ID = "key_purchase_plan_id";
    public static String KEY_PURCHASE_NO_ADS_STATUS = "key_purchase_no_ads_status";
    public static String KEY_TOTAL_DRIVE_SPACE_TOTAL = "drive_space_total";
    public static String KEY_TOTAL_DRIVE_FREE_SPACE = "drive_free_size_in_kbs";
    public static String KEY_TOTAL_SIZE_DEFAULT = "default_uploaded";
    public static String KEY_TOTAL_SIZE_UPLOADED = "total_uploaded";
    public static String KEY_TOTAL_FILES_PICTURES_UPLOADED = "pictures_uploaded";
    public static String KEY_TOTAL_FILES_VIDEOS_UPLOADED = "videos_uploaded";
    public static String KEY_TOTAL_REMAILN_UPLOADED = "remain_uploaded";
    public static String KEY_ENABLE_ADVANCE_INTEGRATION = "enableMultipleIntegration";
    public static String KEY_USER_FIRST_TAG = "if_user_comes_first";
    public static String KEY_CREDENTIAL_MAIL = "credential_mail";
    public static String KEY_EMAIL_CODES = "emailsCode";
    public static String KEY_ABSTRACT_SIZE_PROBLEM = "need_extend_default_abstarction";
    public static String KEY_ABSTRACT_SIZE_PROBLEM_VALUES = "need_extend_default_abstarction_values";
    public static String KEY_USER_EXIST_IN_DRIVE = "drive_user_authenticated";
    public static String SPLASH_PASS = "splash_pass";

    /**
     * Sends a GET to reqUrl and returns the whole body as text through convertStreamToString. Any
     * exception, including a malformed URL, a network failure or an HTTP error status (for which
     * getInputStream throws), is swallowed and yields null, so callers must check for null. The
     * call blocks while connecting and reading, so on Android it must not run on the main thread.
     */
    public static String makeServiceCall(String reqUrl) {
        // Stays null when opening the connection or its input stream throws.
        String response = null;
        try {
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // read the response
            InputStream in = new BufferedInputStream(conn.getInputStream());
            response = convertStreamToString(in);
        } catch (Exception e) {
        }
        return response;
    }


    /**
     * Reads the stream line by line and appends '\n' after each line, so "a\r\nb" comes back as
     * "a\nb\n" and an empty stream gives "". An IOException in mid-read is printed and the text
     * read up to that point is returned. Closing the stream is attempted in the finally block, so
     * the caller must not reuse it afterwards.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /**
     * Returns the stored surprise flag, or true when none has been saved.
     */
    public static boolean getAdsStatusSurpriseInterstial(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(KEY_AD_STATUS_INTERSTIAL_SURPRISE, true);
    }

    /**
     * Returns the stored hour count, or 8 when unset; the value is returned as saved, with no
     * range check.
     */
    public static int getAdsDurationSurpriseInterstial(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int hours = pref.getInt(KEY_AD_STATUS_INTERSTIAL_SURPRISE_TIME, 8);
        return hours;
    }

    /**
     * Returns the stored small banner flag, or true when unset; it only reads the preference.
     */
    public static boolean getAdsStatusFromServerSmallBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getBoolean(KEY_AD_STATUS_SMALL_BANNER, true);
    }

    /**
     * Same as the small banner getter but for the large banner key, also true when unset.
     */
    public static boolean getAdsStatusFromServerLargeBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getBoolean(KEY_AD_STATUS_LARGE_BANNER, true);
    }

    /**
     * Returns the stored count, or 3 when unset.
     */
    public static int getAdsCount(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getInt(KEY_AD_COUNT, 3);
    }

    /**
     * Like every priority getter below, returns the stored name or "fan" when unset, and
     * getAdTypeFromPriorityString maps "fan" to 1.
     */
    public static String getAdsPriority1SmallBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_1_SMALL_BANNER, "fan");
    }


    public static String getAdsPriority1LargeBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_1_LARGE_BANNER, "fan");
    }

    public static String getAdsPriority1Reward(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_1_REWARD, "fan");
    }

    public static String getAdsPriority1Interstial(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_1_INTERSTIAL, "fan");
    }

    public static String getAdsPriority2SmallBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_2_SMALL_BANNER, "fan");
    }

    public static String getAdsPriority2LargeBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_2_LARGE_BANNER, "fan");
    }

    public static String getAdsPriority2Interstial(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_2_INTERSTIAL, "fan");
    }

    public static String getAdsPriority2Reward(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_2_REWARD, "fan");
    }

    public static String getAdsPriority3SmallBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_3_SMALL_BANNER, "fan");
    }


    public static String getAdsPriority3LargeBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_3_LARGE_BANNER, "fan");
    }


    public static String getAdsPriority4LargeBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_4_LARGE_BANNER, "fan");
    }


    public static String getAdsPriority3Interstial(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_3_INTERSTIAL, "fan");
    }

    public static String getAdsPriority4Interstial(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_4_INTERSTIAL, "fan");
    }


    public static String getAdsPriority3Reward(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_3_REWARD, "fan");
    }


    public static String getAdsPriority4Reward(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_4_REWARD, "fan");
    }


    public static String getAdsPriority4SmallBanner(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        return pref.getString(KEY_AD_PRIORITY_4_SMALL_BANNER, "fan");
    }


    /**
     * Maps a network name to an int code: null and "fan" give 1, "admob" gives 2, "iron" gives 3,
     * and any other string, including "" or "Admob" since the match is case-sensitive, gives 4.
     */
    public static int getAdTypeFromPriorityString(String priority) {
        if (priority != null) {
            if (!priority.equals("fan")) {
                if (priority.equals("admob")) {

                    return 2;
                } else if (priority.equals("iron")) {

                    return 3;
                } else {

                    return 4;
                }
            }
        }
        // Reached only for null or "fan".
        return 1;
    }

    /**
     * Returns the whole hours between two millisecond times as a string, truncated toward zero.
     * For example, timeNow 10,800,000 and previousTime 1,800,000 give a diff of 9,000,000 ms,
     * which is 2.5 hours, so "2" comes back. A gap under one hour also gives "0", and if
     * previousTime is the later time the result is negative or "0".
     */
    public static String getTimeGapForSurpriseInterstial(long timeNow, long previousTime) {

        if (timeNow == previousTime) {
            return "0";
        } else {
            long diff = timeNow - previousTime;
            // The divisor is 3,600,000 ms per hour, and the long quotient is cast to int before it
            // is turned into the string.
            int hours = (int) (diff / (1000 * 60 * 60));
            long minutes = (diff / (1000 * 60)) % 60;

            return String.valueOf(hours);
        }
    }

    public static boolean getUnityTestAdsModes() {
        return unity_test_ads_mode;
    }

    /**
     * Returns the absolute paths of the direct entries in folder that are not directories, without
     * entering subfolders. listFiles gives null when folder is not a directory or cannot be read,
     * and that case, like an empty folder, yields an empty list. The order follows listFiles,
     * which guarantees none.
     */
    public static ArrayList<String> getAllFiles(File folder) {
        File[] files = folder.listFiles();
        ArrayList<String> foldersList = new ArrayList<>();
        ArrayList<String> filesList = new ArrayList<>();

        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory()) {

                    filesList.add(files[i].getAbsolutePath());
                }
            }

        }
        return filesList;
    }

    /**
     * Serialises list to a JSON array with Gson and stores it under key. commit writes
     * synchronously and blocks the caller until the write finishes; a null list is stored as the
     * string "null".
     */
    public static void saveArrayListIndex(Activity context, ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * Reads the JSON stored under key and parses it back into a string list with Gson. When the
     * key is missing, json is null and Gson returns null, so callers get null rather than an empty
     * list.
     */
    public static ArrayList<String> getArrayListIndex(Activity context, String key) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, which Gson
        // needs in order to build String elements.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> arrayList = gson.fromJson(json, type);
        return arrayList;
    }
}
