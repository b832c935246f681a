package com.core.libsdk12;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: it shows no ads and records each call in the
 * Android log under TAG; showExit ends the activity that it was built with.
 */
public class CORESDK {
    public static final String TAG = "CORESDK";

    private final Activity activity;

    public CORESDK(Activity activity) {
        this.activity = activity;
        Log.i(TAG, "init");
    }

    public void onResumeSDK() {
        Log.i(TAG, "onResumeSDK");
    }

    public void onPauseSDK() {
        Log.i(TAG, "onPauseSDK");
    }

    public void onDestroySDK() {
        Log.i(TAG, "onDestroySDK");
    }

    public void showExit() {
        Log.i(TAG, "showExit");
        activity.finish();
    }

    public void showPopup() {
        Log.i(TAG, "showPopup");
    }

    public void showVideo() {
        Log.i(TAG, "showVideo");
    }
}
