/*
 * Screens read and write process-wide static state here directly: preference key names for theme
 * colours, the last category and order picked, the currency shown with prices, and lists and maps
 * filled from home data and searches. Nothing here is synchronized or reset by this class, so
 * values last until the process ends or another class replaces them. setDate is the only function,
 * turning a shop timestamp into a readable date.
 */
package com.galnotra.mobile.cover.photo.utils;

import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.HomeModel;
import com.galnotra.mobile.cover.photo.model.Orders;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.AwardMementos;
import com.galnotra.mobile.cover.photo.products.Cushions.CushionModel;
import com.galnotra.mobile.cover.photo.products.MousePad.Mouse;
import com.galnotra.mobile.cover.photo.products.Mugs.MugModel;
import com.galnotra.mobile.cover.photo.products.PhotoFrames.PhotoFrameModel;
import com.galnotra.mobile.cover.photo.products.Plates.Plates;
import com.galnotra.mobile.cover.photo.products.PopSocket.PopSocket;
import com.galnotra.mobile.cover.photo.products.Puzzles.Puzzles;
import com.galnotra.mobile.cover.photo.products.SchoolBags.Bags;
import com.galnotra.mobile.cover.photo.products.ShipperBottle.SipperBottle;
import com.galnotra.mobile.cover.photo.products.TeddyBear.Teddy;
import com.galnotra.mobile.cover.photo.products.Tshirt.TshirtModel;
import com.galnotra.mobile.cover.photo.products.WallDecor.WallDecor;
import com.galnotra.mobile.cover.photo.products.WristWatch.Watch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Values shared by every screen: preference keys for the theme colours, the product last fetched
 * from the shop, the currency, and the lists and maps that the home data and searches fill.
 */
public class Constant {

    /**
     * These three are preference keys, not colours; HEAD_COLOR is the colour value setToolbarTheme
     * falls back to when HEADER_COLOR has nothing stored.
     */
    public static String APP_COLOR = "app_color";
    public static String APP_TRANSPARENT = "app_transparent";
    public static String HEADER_COLOR = "header_color";
    public static String HEAD_COLOR = "#2772ef";

    /**
     * Set by BaseActivity.onResponse from an "info_pages" reply starting with "["; stays empty
     * until one arrives.
     */
    public static String INFO_PAGE_DATA = "";
    public static boolean IS_REWARD_POINT_ACTIVE = false;
    public static boolean IS_WPML_ACTIVE = false;

    public static CategoryList CATEGORYDETAIL;
    public static Orders ORDERDETAIL;

    /**
     * Shown in front of prices, e.g. the filter screen's minimum reads CURRENCYSYMBOL + "199".
     */
    public static String CURRENCYSYMBOL = "Rs.";
    public static String CURRENCYCODE = "INR";

    // Path parts of the checkout page's address that mean the order was received.
    public static List<String> CheckoutURL = new ArrayList<>();

    static {
        // Filled once when the class loads, so the list holds "order-received" before any screen
        // reads it.
        CheckoutURL.add("order-received");
    }

    public static HashMap<String, String> categoryWiseListHomeData = new HashMap<>();
    public static List<String> dontShowProductsIds = new ArrayList<>();
    public static List<Integer> dontShowProductsIdsInteger = new ArrayList<>();
    public static List<HomeModel> listFromNonCiyaShop = new ArrayList<>();
    public static HashMap<String, PhoneModel> tempPhoneModelsByIds = new HashMap<>();

    public static HashMap<String, PhoneModel> searchListValueResult = new HashMap<>();
    public static HashMap<String, AwardMementos> searchListValueResult_awards = new HashMap<>();
    public static HashMap<String, CushionModel> searchListValueResult_cushions = new HashMap<>();
    public static HashMap<String, Mouse> searchListValueResult_mouse = new HashMap<>();
    public static HashMap<String, MugModel> searchListValueResult_mugs = new HashMap<>();
    public static HashMap<String, PhotoFrameModel> searchListValueResult_photoframe = new HashMap<>();
    public static HashMap<String, Plates> searchListValueResult_plates = new HashMap<>();
    public static HashMap<String, PopSocket> searchListValueResult_pop_sockets = new HashMap<>();
    public static HashMap<String, Puzzles> searchListValueResult_puzzles = new HashMap<>();
    public static HashMap<String, Bags> searchListValueResult_schoolBags = new HashMap<>();
    public static HashMap<String, SipperBottle> searchListValueResult_sipper_bottles = new HashMap<>();
    public static HashMap<String, Teddy> searchListValueResult_teddy = new HashMap<>();
    public static HashMap<String, TshirtModel> searchListValueResult_tshirt = new HashMap<>();
    public static HashMap<String, WallDecor> searchListValueResult_walldecors = new HashMap<>();
    public static HashMap<String, Watch> searchListValueResult_watches = new HashMap<>();

    /**
     * Formats a shop date such as "2020-01-31T10:15:00" as "January 31, 2020"; an unreadable
     * date is returned as it came.
     */
    public static String setDate(String date) {
        try {
            // New formatters per call, because SimpleDateFormat keeps parse state and is not
            // thread-safe; both use the default time zone, so the day never shifts between input
            // and output.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // Parsing is lenient and ignores trailing text: "2020-02-30T08:00:00" becomes "March
            // 1, 2020", and "2020-01-31T10:15:00Z" still reads as "January 31, 2020".
            return new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH).format(in.parse(date));
        } catch (Exception e) {
            // A null date also ends here and comes back as null.
            return date;
        }
    }
}
