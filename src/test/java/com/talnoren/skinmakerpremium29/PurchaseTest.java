/*
 * Drives purchases through the offer screen, its close dialog and the download screen, with
 * ShadowPlayBilling answering the billing calls. A flow ends cancelled unless payNextFlow ran just
 * before the click, and results are read from the purchase flags in shared preferences. The tests
 * check which product each control starts a flow for and that only paid flows are recorded. They
 * also check that a new purchase is acknowledged while an owned one is not.
 */
package com.talnoren.skinmakerpremium29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.talnoren.skinmakerpremium29.inapp.MySharedPre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

// Buying through the screens (premium, offer dialog, download when not bought), with Google Play's side played by
// ShadowPlayBilling.
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The billing record is static, so without this a flag or list left by one test could
        // reach the next.
        ShadowPlayBilling.reset();
    }

    private boolean bought(String sku) {
        return MySharedPre.getPurchaseItemValueFromPref(context, sku);
    }

    private static float titleSize(MainInapp inapp) {
        // Turns pixels back into sp; for example 78 px at a scaledDensity of 3 gives 26.
        return inapp.txt_title.getTextSize() / inapp.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void offerBuildsEachLayoutAndBuysPlanTwo() {
        MainInapp inapp = Robolectric.setupActivity(MainInapp.class);
        assertEquals(24f, titleSize(inapp), 0.01f);

        // 900 dp at xxhdpi's density of 3 is 2700 px tall, over the 2000 checked next, so the next
        // activity is expected to use the larger title size.
        RuntimeEnvironment.setQualifiers("h900dp-xxhdpi");
        inapp = Robolectric.setupActivity(MainInapp.class);
        assertTrue(inapp.getResources().getDisplayMetrics().heightPixels > 2000);
        assertEquals(26f, titleSize(inapp), 0.01f);

        ShadowPlayBilling.payNextFlow();
        inapp.ln_button_2.performClick();
        assertTrue(bought("iap.robux.2"));
        assertFalse(bought("iap.robux.1"));
        // The new purchase arrives unacknowledged, so exactly its token, token- plus the product
        // id, is acknowledged.
        assertEquals(Arrays.asList("token-iap.robux.2"), ShadowPlayBilling.acknowledged);
    }

    @Test
    public void unlockNowBuysPlanOneOrTwo() {
        MainInapp inapp = Robolectric.setupActivity(MainInapp.class);
        ShadowPlayBilling.payNextFlow();
        inapp.btn_continue.performClick();
        // Exactly one of the two flags ends set, whichever plan the button picks.
        assertNotEquals(bought("iap.robux.1"), bought("iap.robux.2"));
    }

    @Test
    public void closeShowsAfterThreeSecondsAndOpensTheOfferDialogThatBuysPlanThree() {
        MainInapp inapp = Robolectric.setupActivity(MainInapp.class);
        assertEquals(View.GONE, inapp.img_close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, inapp.img_close.getVisibility());

        inapp.img_close.performClick();
        ContinueDialog dialog = (ContinueDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowPlayBilling.payNextFlow();
        Views.find(dialog.getWindow().getDecorView(), Button.class, "UNLOCK NOW").performClick();
        assertTrue(bought("iap.robux.3"));
    }

    @Test
    public void cancelledPurchaseRecordsNothingAndCompletedOneOpensTheMainScreen() throws Exception {
        MainInapp inapp = Robolectric.setupActivity(MainInapp.class);
        inapp.ln_button_1.performClick();
        // The flow ran for plan one but ended cancelled, so no flag was written.
        assertEquals(Arrays.asList("iap.robux.1"), ShadowPlayBilling.flows);
        assertFalse(bought("iap.robux.1"));

        ShadowPlayBilling.payNextFlow();
        inapp.ln_button_1.performClick();
        assertTrue(bought("iap.robux.1"));
        // Starting the splash after the purchase checks that the stored flag sends it to the main
        // screen.
        Activity splash = LauncherStartTest.startLauncher(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), LauncherStartTest.nextScreen(splash));
    }

    @Test
    public void productsAlreadyOwnedAreRecordedOnConnecting() {
        ShadowPlayBilling.owned.add("iap.robux.3");
        Robolectric.setupActivity(MainInapp.class);
        assertTrue(bought("iap.robux.3"));
        // Owned purchases come back already acknowledged, so connecting only records them.
        assertTrue(ShadowPlayBilling.acknowledged.isEmpty());
    }

    @Test
    public void downloadButtonsBuyPlansOneAndTwoWhenNothingIsBought() {
        DownLoadActivity download = Robolectric.setupActivity(DownLoadActivity.class);
        download.btn_downloadapk_1.performClick();
        download.btn_downloadapk_2.performClick();
        assertEquals(Arrays.asList("iap.robux.1", "iap.robux.2"), ShadowPlayBilling.flows);
        // No payNextFlow, so both flows end cancelled.
        assertFalse(bought("iap.robux.1") || bought("iap.robux.2"));
    }
}
