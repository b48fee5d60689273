/*
 * Looks for the running device's model in a map of phone models and acts on the result. The first
 * matching model with stock is kept in the static findedModel and shown on the home screen, if one
 * is open. With no match, the device's model name goes to ServiceModelNotFound as a started
 * service. A null or empty map does nothing and leaves findedModel as it was.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.galnotra.mobile.cover.photo.ServiceModelNotFound;
import com.galnotra.mobile.cover.photo.model.PhoneModel;

import java.util.HashMap;
import java.util.Map;

public class DeviceFinder {

    public static PhoneModel findedModel;

    public static  void findCurrentDevice(Activity activity, HashMap<String, PhoneModel> myHash){
        try {
            if (myHash != null && myHash.size() > 0) {
                findedModel = null;
                for (Map.Entry<String, PhoneModel> entry : myHash.entrySet()) {
                    PhoneModel phoneModel = entry.getValue();

                    // Both names are lowercased and stripped of spaces, then matched by substring:
                    // a device "Pixel 3" gives "pixel3", which is found in "Google Pixel 3 XL" as
                    // "googlepixel3xl".
                    String currentMobile = Build.MODEL.toLowerCase().replaceAll(" ", "");
                    String liveMobile = phoneModel.getModalName().toLowerCase().replaceAll(" ", "");

                    if (liveMobile.contains(currentMobile)) {
                        // A name match with no stock is skipped and the search goes on, so the
                        // winner is the first stocked match in the map's iteration order.
                        if (phoneModel.getAvailable_stock()>0) {
                            findedModel = phoneModel;
                            break;
                        }
                    }
                }

                // findedModel is static and is reset on each call with a non-empty map, so it only
                // holds a match from this call.
                if (findedModel != null) {      //Found
                    if (HomeActivity.reference!=null) {
                        HomeActivity.reference.ShowFindedModelCard(findedModel);
                    }
                } else {                        //not Found
                    if (activity!=null && Build.MODEL!=null && Build.MODEL.length()>0){
                        Intent intent = new Intent(activity, ServiceModelNotFound.class);
                        intent.putExtra("model_name", Build.MODEL);
                        activity.startService(intent);
                    }
                }
            }
        }catch (Exception e){} //do nothing
    }
}
