/*
 * Prints a trace instead of asserting. The launch method starts whatever activity an intent names,
 * found by class name, and the home activity's next started intent becomes the game. Each call is
 * looked up by reflection as a public static Frulsfen method taking no argument or one String. The
 * main looper is idled after each call, then report prints only what is new. Its two counters are
 * cursors into the shared log and toast records.
 */
package com.alravan.bunnyrun.evian.bunnybugs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.core.libsdk12.CORESDK;
import com.solnerio.adventure.Frulsfen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, run only by the README's start command: opens the app from its launcher intent,
 * follows the splash to the game, then plays the game's scripts, calling the Frulsfen methods
 * listed in -Dcalls (name or name:argument), and prints what the app did after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Index of the first SDK log entry not yet printed.
     */
    private int logs;
    /**
     * Toast count already reported; only the latest text is printed, so one call that shows two
     * toasts prints only the second.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("label: " + app.getPackageManager().getApplicationLabel(app.getApplicationInfo())
                + ", icon: " + app.getResources().getResourceName(app.getApplicationInfo().icon));
        Activity home = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        ActivityController<? extends Activity> game = launch(shadowOf(home).getNextStartedActivity());
        report(game.get());
        // An unset property splits to one empty string; that string and any empty entries between
        // commas are skipped below.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) continue;
            // Limit 2 keeps later colons in the argument, so "showAd:a:b" passes "a:b".
            String[] c = call.split(":", 2);
            System.out.println("> Frulsfen." + c[0] + "(" + (c.length > 1 ? c[1] : "") + ")");
            // getMethod finds only public methods; an unknown name or wrong arity throws
            // NoSuchMethodException and fails the run.
            if (c.length > 1) Frulsfen.class.getMethod(c[0], String.class).invoke(null, c[1]);
            else Frulsfen.class.getMethod(c[0]).invoke(null);
            // Runs tasks posted to the main looper, so their effects show up in this report.
            shadowOf(Looper.getMainLooper()).idle();
            report(game.get());
        }
        System.out.println("> close");
        // This last report prints the pause and destroy SDK entries.
        report(game.pause().stop().destroy().get());
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        System.out.println("launched: " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    private void report(Activity game) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(CORESDK.TAG);
        for (; logs < items.size(); logs++) System.out.println("  sdk: " + items.get(logs).msg);
        // Each getNextStartedActivity call removes the intent it returns, so this loop empties the
        // queue.
        for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null; ) {
            System.out.println("  started: " + i.getAction() + " " + i.getData() + " flags=0x" + Integer.toHexString(i.getFlags()));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("  finishing: " + game.isFinishing());
    }
}
