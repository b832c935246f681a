/*
 * Robolectric tests that drive the app's activities and the static Frulsfen bridge, then check the
 * effects through shadows: messages the CORESDK class logs under its tag, started intents, toasts
 * and whether an activity is finishing. Most tests build the game with game(), whose setup runs
 * the activity up to resumed, so the SDK log already holds "init" and "onResumeSDK"; later SDK
 * calls are therefore read from index 2. The expected lists assume the log and toast records start
 * empty in each test.
 */
package com.alravan.bunnyrun.evian.bunnybugs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.core.libsdk12.CORESDK;
import com.solnerio.adventure.Frulsfen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BunnyBugsTest {
    /**
     * The store-app address that rate and more are expected to open; the web fallback test builds
     * its http address from the package name instead.
     */
    private static final String MARKET = "market://details?id=com.alravan.bunnyrun.evian.bunnybugs";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own controller
     * and its own BunnyActivity.
     */
    private final ActivityController<BunnyActivity> controller = Robolectric.buildActivity(BunnyActivity.class);

    /**
     * Call this at most once per test, since setup runs the whole create-to-resume sequence on
     * this one controller; a second game needs its own controller, as in the last test.
     */
    private BunnyActivity game() {
        return controller.setup().get();
    }

    /**
     * Keeps only the message text of entries under CORESDK.TAG, in logging order.
     */
    private static List<String> sdk() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CORESDK.TAG)) calls.add(item.msg);
        return calls;
    }

    @Test
    public void launcherOpensHomeThenGame() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Building HomeActivity from the launcher intent must start BunnyActivity and finish the
        // home activity.
        assertEquals(BunnyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("Bunny Bugs", app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
    }

    @Test
    public void gameRegistersAndHandsItsLifecycleToTheSdk() {
        // Setup must leave the static newHome pointing at this very activity.
        assertEquals(game(), Frulsfen.newHome);
        controller.pause().stop().destroy();
        // The expected list has no SDK entry for stop, so only resume, pause and destroy reach the
        // SDK.
        assertEquals(asList("init", "onResumeSDK", "onPauseSDK", "onDestroySDK"), sdk());
    }

    @Test
    public void exitShowsTheSdkExitAndEndsTheGame() {
        BunnyActivity game = game();
        Frulsfen.newExit();
        assertEquals("showExit", sdk().get(2));
        // The finish comes from the CORESDK class's showExit, which finishes the activity it was
        // built with.
        assertTrue(game.isFinishing());
    }

    @Test
    public void rateOpensTheStoreApp() {
        BunnyActivity game = game();
        Frulsfen.newRate();
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(MARKET, rate.getDataString());
        // The flags are compared as a whole, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, rate.getFlags());
    }

    @Test
    public void moreOpensTheStoreApp() {
        BunnyActivity game = game();
        Frulsfen.newMore();
        assertEquals(MARKET, shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void pauseShowsAPopup() {
        game();
        Frulsfen.newPause();
        assertEquals("showPopup", sdk().get(2));
    }

    @Test
    public void interShowsAVideoEveryThirdCall() {
        game();
        // Six calls show the pattern repeating: calls 1 and 2 give showPopup and call 3 gives
        // showVideo, then calls 4 to 6 do the same; subList(2, 8) skips the two setup entries.
        for (int i = 0; i < 6; i++) Frulsfen.newInter();
        assertEquals(asList("showPopup", "showPopup", "showVideo", "showPopup", "showPopup", "showVideo"), sdk().subList(2, 8));
    }

    @Test
    public void videoShowsAVideo() {
        game();
        Frulsfen.newVideo();
        assertEquals("showVideo", sdk().get(2));
    }

    @Test
    public void showAdToastsCheckNetworkForAPlaceWithinChecknet() {
        game();
        // "net" occurs inside "checknet", while "banner" in the later test does not; the two tests
        // pin which places show the toast.
        Frulsfen.newShowAd("net");
        assertEquals("Check network", ShadowToast.getTextOfLatestToast());
    }

    // The branches that the jobs rest on

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        BunnyActivity game = game();
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // market intent fails and the fallback path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        // A made-up browser that handles http VIEW intents gives the fallback intent an activity
        // to resolve to.
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, http);
        Frulsfen.newRate();
        assertEquals("http://play.google.com/store/apps/details?id=" + game.getPackageName(),
                shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void showAdIgnoresAPlaceOutsideChecknet() {
        game();
        Frulsfen.newShowAd("banner");
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bridgeDoesNothingBeforeInitAndFollowsTheLatestInit() {
        // Clearing newHome means the next three calls find no activity; the expected log below
        // shows they neither log nor fail.
        Frulsfen.newHome = null;
        Frulsfen.newExit();
        Frulsfen.newInter();
        Frulsfen.newShowAd("checknet");
        BunnyActivity first = game();
        BunnyActivity second = Robolectric.buildActivity(BunnyActivity.class).setup().get();
        // Exit must reach the latest activity only: the second one finishes and the first does
        // not.
        Frulsfen.newExit();
        assertFalse(first.isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(asList("init", "onResumeSDK", "init", "onResumeSDK", "showExit"), sdk());
    }
}
