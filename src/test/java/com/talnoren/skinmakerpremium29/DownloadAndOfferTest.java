/*
 * Robolectric tests of the download screen once a product is recorded as bought, and of
 * ContinueDialog2's callbacks. The first writes the purchase flag before the screen is built. The
 * second clicks dialog rows found by their text and checks the order of the calls it gets back.
 */
package com.talnoren.skinmakerpremium29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoren.skinmakerpremium29.inapp.MySharedPre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The download once bought, and the second offer dialog, for callers.
@RunWith(RobolectricTestRunner.class)
public class DownloadAndOfferTest {

    @Test
    public void boughtDownloadButtonsOpenTheDownloadLinkAfterTheAds() {
        // Written before setupActivity, so the flag is already stored when the screen starts.
        MySharedPre.setPurchaseItemValueToPref(RuntimeEnvironment.getApplication(), "iap.robux.1", true);
        DownLoadActivity download = Robolectric.setupActivity(DownLoadActivity.class);
        for (View button : new View[]{download.btn_downloadapk_1, download.btn_downloadapk_2}) {
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started.
            Intent view = shadowOf(download).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(download.getString(R.string.download_link), view.getDataString());
        }
    }

    @Test
    public void secondOfferDialogCallsItsListener() {
        final StringBuilder calls = new StringBuilder();
        ContinueDialog2 dialog = new ContinueDialog2(Robolectric.setupActivity(Activity.class));
        dialog.setListener(new ContinueDialog2.Listener() {
            @Override
            public void close() {
                calls.append("close ");
            }

            @Override
            public void buyY() {
                calls.append("buyY ");
            }

            @Override
            public void buyM() {
                calls.append("buyM ");
            }
        });
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        ((View) Views.find(root, TextView.class, "TRY FOR FREE").getParent()).performClick();
        ((View) Views.find(root, TextView.class, "1 MONTH $14.99").getParent()).performClick();
        Views.find(root, ImageView.class, null).performClick();
        // The order follows the clicks: the free-trial row calls buyM, the monthly row buyY, and
        // the image close.
        assertEquals("buyM buyY close ", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
