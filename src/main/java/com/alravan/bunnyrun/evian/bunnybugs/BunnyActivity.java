/*
 * Runs the Unity player and receives the BugBuunn callbacks. onCreate registers this activity with
 * Frulsfen and creates a CORESDK, and the lifecycle methods pass their events on to it. Calls
 * routed through Frulsfen land in the new* methods, which show CORESDK content, open the store
 * page or post a toast. If the constructor fails, mCORESDK stays null and each guarded SDK request
 * does nothing.
 */
package com.alravan.bunnyrun.evian.bunnybugs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.core.libsdk12.CORESDK;
import com.solnerio.adventure.BugBuunn;
import com.solnerio.adventure.Frulsfen;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Activity
 *
 */
public class BunnyActivity extends UnityPlayerActivity implements BugBuunn {

    private CORESDK mCORESDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration happens before the SDK is built, so if the CORESDK constructor throws,
            // Frulsfen still routes calls here.
            Frulsfen.init(this);
            mCORESDK = new CORESDK(this);
        } catch (Exception ignore) {
            // Nothing Do
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points to this instance, so a newer
        // activity that has already registered keeps its place.
        if (Frulsfen.newHome == this) {
            Frulsfen.init(null);
        }
        if (mCORESDK != null) {
            mCORESDK.onDestroySDK();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCORESDK != null) {
            mCORESDK.onResumeSDK();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCORESDK != null) {
            mCORESDK.onPauseSDK();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    //==============================
    @Override
    public void newExit() {
        if (mCORESDK != null) {
            mCORESDK.showExit();
        }
    }

    @Override
    public void newRate() {
        try {
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // Opening the market URI needs a store app; if none exists, ActivityNotFoundException
            // falls back to the web store page. Any other failure is swallowed by the outer catch.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(intent);
            }
        } catch (Exception e) {
            // Nothing Do
        }
    }

    @Override
    public void newMore() {
        // More
        newRate();
    }

    @Override
    public void newPause() {
        // Pause
        if (mCORESDK != null) {
            mCORESDK.showPopup();
        }

    }

    int inter = 0;

    @Override
    public void newInter() {
        // Inter: every third call shows a video, the others a popup
        inter++;
        // Calls 1 and 2 leave remainders 1 and 2 and show a popup, call 3 leaves 0 and shows a
        // video, and then the cycle repeats.
        if (inter % 3 == 0) {
            if (mCORESDK != null) {
                mCORESDK.showVideo();
            }
        } else {
            if (mCORESDK != null) {
                mCORESDK.showPopup();
            }
        }
    }

    @Override
    public void newVideo() {
        // Video
        if (mCORESDK != null) {
            mCORESDK.showVideo();
        }
    }

    @Override
    public void newShowAd(String place) {
        // True when place is a substring of "checknet", such as "net" or "checknet", but not
        // "checknetwork". A null place throws NullPointerException because this check sits outside
        // the try.
        if ("checknet".contains(place)) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BunnyActivity.this, "Check network", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ignore) {
                // Nothing Do
            }
        }
    }
}
