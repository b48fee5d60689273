// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links). The served
// package needs AndroidX, which this support-library app can't load, and its link-shortening
// service is Google's server, which can't be reached. The long link is built here; shortening
// always fails, so the editors share the plain permalink, as they are written to do then.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
