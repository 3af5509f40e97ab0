// Stand-in for the ad service, which is not rebuilt here: it shows no ad and only logs the request.
package com.galdaren.vitamin.minerals.util;

import android.content.Context;
import android.util.Log;

public class AdsManager {
    private static AdsManager instance;

    public static AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void showAdsFull() {
        Log.i("AdsManager", "full-screen ad requested");
    }
}
