/*
 * Robolectric tests of the ad step that screens take before moving on, and of UnityHelp's
 * load-and-show cycle. Screen tests advance the main looper's fake clock, click, and read the next
 * screen through LauncherStartTest.nextScreen. The UnityHelp test counts listener calls while the
 * looper runs the posted load answers.
 */
package com.talnoren.skinmakerpremium29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.talnoren.skinmakerpremium29.ads.UnityHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

// The ads, and the screens that show one before they go on: main, and closing the offer dialog.
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void mainScreenShowsDownloadAfterFiveSecondsAndOpensDownloadAfterAnAd() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, main.btn_download.getVisibility());
        // Runs the tasks delayed by up to eight seconds, which must include the one that reveals
        // the download button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, main.btn_download.getVisibility());
        assertEquals(R.drawable.img_2, shadowOf(main.img_bg_main.getBackground()).getCreatedFromResId());

        main.btn_download.performClick();
        assertEquals(DownLoadActivity.class.getName(), LauncherStartTest.nextScreen(main));
    }

    @Test
    public void closingTheOfferDialogShowsAnAdThenOpensTheMainScreen() {
        MainInapp inapp = Robolectric.setupActivity(MainInapp.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        inapp.img_close.performClick();
        ContinueDialog dialog = (ContinueDialog) ShadowDialog.getLatestDialog();
        // The dialog's first ImageView is its close control; closing must dismiss the dialog,
        // finish the offer screen and start the main screen.
        Views.find(dialog.getWindow().getDecorView(), ImageView.class, null).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(inapp.isFinishing());
        assertEquals(MainActivity.class.getName(), LauncherStartTest.nextScreen(inapp));
    }

    @Test
    public void showAdClosesOnceTheAdIsOverOrAtOnceWhenNoneIsLoadedAndThenLoadsOne() {
        // A one-element array lets the anonymous listener change the count.
        final int[] closed = {0};
        UnityHelp.AdCalbackListener listener = new UnityHelp.AdCalbackListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        };
        Activity activity = Robolectric.setupActivity(Activity.class);
        UnityHelp.getInstance().init(activity);
        // Runs the load that init posted; the network is up, so it sets the loaded flag and the
        // next show really shows.
        shadowOf(Looper.getMainLooper()).idle();
        UnityHelp.getInstance().showAd(activity, listener);
        // The show completes at once, so the listener has run once and a new load is queued but
        // not yet run.
        assertEquals(1, closed[0]);
        // the next ad is still loading
        UnityHelp.getInstance().showAd(activity, listener);
        // Still not loaded, so the listener ran at once and a second load is now queued behind the
        // first.
        assertEquals(2, closed[0]);

        // a load fails while the network is down; the next ad wanted loads one again
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Both queued loads run with no network and fail, leaving the flag false.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        UnityHelp.getInstance().showAd(activity, listener);
        assertEquals(3, closed[0]);
        // The load started after the failure is still queued on the main looper.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
