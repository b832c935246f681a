/*
 * Callbacks that Frulsfen forwards each of its static calls to.
 */
package com.solnerio.adventure;

public interface BugBuunn {
    void newExit();

    void newRate();

    void newMore();

    void newPause();

    void newInter();

    void newVideo();

    void newShowAd(String msg);
}
