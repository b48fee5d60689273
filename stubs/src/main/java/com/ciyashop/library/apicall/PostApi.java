// Stand-in for com.ciyashop.library.apicall.PostApi (closed CiyaShop library, not served by any registry):
// posts a JSON body on a background thread and hands the reply text to the listener on the main thread.
package com.ciyashop.library.apicall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ciyashop.library.apicall.interfaces.OnResponseListner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostApi {

    private final String methodName;
    private final OnResponseListner listener;
    private final String language;

    public PostApi(Activity activity, String methodName, OnResponseListner listener, String language) {
        this.methodName = methodName;
        this.listener = listener;
        this.language = language;
    }

    /**
     * The reply body is handed over for any HTTP status (an error status carries the shop's error
     * JSON); null when the server cannot be reached.
     */
    public void callPostApi(final String url, final String body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String reply = post(onServer(url), body);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(reply, methodName);
                    }
                });
            }
        }).start();
    }

    /** With galnotra.server set, scheme://host/rest becomes <galnotra.server>/host/rest. */
    static String onServer(String url) {
        String address = url.trim();
        String server = System.getProperty("galnotra.server");
        int scheme = address.indexOf("://");
        if (server == null || server.isEmpty() || scheme < 0) {
            return address;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/" + address.substring(scheme + 3);
    }

    private String post(String address, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (language != null && !language.isEmpty()) {
                connection.setRequestProperty("Accept-Language", language);
            }
            OutputStream out = connection.getOutputStream();
            out.write((body == null ? "" : body).getBytes("UTF-8"));
            out.close();

            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
