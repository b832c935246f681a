/*
 * Holds one static BugBuunn set by init and forwards each static call to it. Every call does
 * nothing while none is registered. A later init replaces the earlier target, and init(null)
 * clears it.
 */
package com.solnerio.adventure;

public class Frulsfen {

    /**
     * BunnyActivity compares this reference with itself before clearing it in onDestroy.
     */
    public static BugBuunn newHome = null;

    public static void init(BugBuunn callback) {
        newHome = callback;
    }

    public static void newExit() {
        if (newHome != null) newHome.newExit();
    }

    public static void newRate() {
        if (newHome != null) newHome.newRate();
    }

    public static void newMore() {
        if (newHome != null) newHome.newMore();
    }

    public static void newPause() {
        if (newHome != null) newHome.newPause();
    }

    public static void newInter() {
        if (newHome != null) newHome.newInter();
    }

    public static void newVideo() {
        if (newHome != null) newHome.newVideo();
    }

    public static void newShowAd(String msg) {
        if (newHome != null) newHome.newShowAd(msg);
    }

    private static final String TAG = "DEGBUG_TEST";
    private static final boolean DEBUG = false;

}
