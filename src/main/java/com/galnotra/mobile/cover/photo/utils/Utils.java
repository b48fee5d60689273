/*
 * Two device helpers: one checks that the active network reports itself connected, the other
 * removes the app's cache directory with everything in it.
 */
package com.galnotra.mobile.cover.photo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class Utils {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void deleteCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                // Entries go first because File.delete fails on a directory that still has
                // entries; the cache directory itself is deleted last.
                deleteDir(new File(dir, child));
            }
        }
        return dir != null && dir.delete();
    }
}
