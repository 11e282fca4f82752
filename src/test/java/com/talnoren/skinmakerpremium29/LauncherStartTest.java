/*
 * Finds the app's two launcher activities through the package manager, tells them apart by whether
 * the first screen has img_loading, and checks where each leads. startLauncher and nextScreen are
 * also used by the other tests. Splash tests advance the main looper's fake clock by six seconds
 * and compare the screen opened against the purchase flags in shared preferences.
 */
package com.talnoren.skinmakerpremium29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talnoren.skinmakerpremium29.inapp.MySharedPre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

// The start: asks the package manager for the manifest's launchers and starts them as Android would: splash and intro.
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    private static final String PACKAGE = "com.talnoren.skinmakerpremium29";

    // starts each launcher and returns the one whose first screen has (or has not) the spinning loading image
    static ActivityController<? extends Activity> startLauncher(boolean spinner) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Any count other than two fails here, before any activity is built.
        assertEquals(2, launchers.size());
        ActivityController<? extends Activity> found = null;
        for (ResolveInfo info : launchers) {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, new Intent(main).setClassName(PACKAGE, info.activityInfo.name)).setup();
            // Every launcher is set up, not only the match, so each one's start-up runs on every
            // call; if both matched, the later one in the list would be kept.
            if ((controller.get().findViewById(R.id.img_loading) != null) == spinner)
                found = controller;
        }
        assertNotNull(found);
        return found;
    }

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; the intent is removed from the queue, so a second call
        // gives the next one.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashSpinsThenOpensTheOfferWhenNothingIsBought() throws Exception {
        Activity splash = startLauncher(true).get();
        assertNotNull(splash.findViewById(R.id.img_loading).getAnimation());
        // Six seconds of fake time lets the splash's delayed move run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainInapp.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashOpensTheMainScreenWhenAProductIsBought() throws Exception {
        MySharedPre.setPurchaseItemValueToPref(RuntimeEnvironment.getApplication(), "iap.robux.3", true);
        Activity splash = startLauncher(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashPausedBeforeTheDelayOpensNothing() throws Exception {
        ActivityController<? extends Activity> splash = startLauncher(true);
        // Pausing before the delay ends must keep the pending move from starting anything.
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(nextScreen(splash.get()));
    }

    @Test
    public void introTapOpensTheOffer() throws Exception {
        Activity intro = startLauncher(false).get();
        TextView play = Views.find(intro.getWindow().getDecorView(), TextView.class, "Tap to Play");
        assertEquals("rubik_regular.ttf", shadowOf(play.getTypeface()).getFontDescription().getFamilyName());
        // Either colour passes, so the check holds whichever of the two the text shows when read.
        assertTrue(play.getCurrentTextColor() == Color.RED || play.getCurrentTextColor() == Color.BLACK);
        ((View) play.getParent()).performClick();
        assertEquals(MainInapp.class.getName(), nextScreen(intro));
    }
}
