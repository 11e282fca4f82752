/*
 * Shows two download buttons that either lead to an external link or start a purchase. Each tap
 * first checks three stored purchase flags. If any is set, it shows one ad, then a second ad once
 * the first closes, and only after the second closes does it open the link from string resources
 * in an outside viewer. If none is set, it starts the in-app purchase for index 0 or 1, depending
 * on the button. The second button pulses continuously to draw attention, and the back key is
 * ignored.
 */
package com.talnoren.skinmakerpremium29;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talnoren.skinmakerpremium29.ads.UnityHelp;
import com.talnoren.skinmakerpremium29.inapp.BaseInappPurchase;
import com.talnoren.skinmakerpremium29.inapp.MySharedPre;

public class DownLoadActivity extends AppCompatActivity {
    Button btn_downloadapk_1;
    Button btn_downloadapk_2;
    String link;
    BaseInappPurchase purchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        // Read once here, so the link opened later is whatever the string resource held at
        // creation time.
        link = getString(R.string.download_link);
        // Built before the click listeners, which call purchase.paymentInapp when no purchase flag
        // is stored.
        purchase = new BaseInappPurchase(this);
        btn_downloadapk_1 = findViewById(R.id.btn_downloadapk_1);
        btn_downloadapk_2 = findViewById(R.id.btn_downloadapk_2);
        // Only the second button pulses; the first stays static.
        setAnimView(btn_downloadapk_2);
        btn_downloadapk_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any one of the three flags is enough to unlock the download path.
                if (MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.robux.1")
                        || MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.robux.2")
                        || MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.robux.3"))
                    UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                        @Override
                        public void onAdClosed() {
                            // The second ad is requested only from the first ad's close callback,
                            // so the two ads play strictly one after the other.
                            UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                                @Override
                                public void onAdClosed() {
                                    // ACTION_VIEW with the parsed link hands it to whatever app
                                    // handles that URI, usually a browser.
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(link));
                                    startActivity(i);
                                }
                            });

                        }
                    });
                else purchase.paymentInapp(0);
            }
        });
        btn_downloadapk_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.robux.1")
                        || MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.robux.2")
                        || MySharedPre.getPurchaseItemValueFromPref(DownLoadActivity.this, "iap.robux.3"))
                    UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                        @Override
                        public void onAdClosed() {
                            UnityHelp.getInstance().showAd(DownLoadActivity.this, new UnityHelp.AdCalbackListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(link));
                                    startActivity(i);
                                }
                            });

                        }
                    });
                else purchase.paymentInapp(1);
            }
        });
    }

    /**
     * Empty, so the back key does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Scales the view between 90% and 100% on both axes together. Duration on the set applies to
     * both child animators, so each shrink or grow leg takes 1000 ms, a full pulse takes 2000 ms,
     * and INFINITE repeats with REVERSE keep it bouncing until the set is cancelled.
     */
    public final AnimatorSet setAnimView(View view) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f);
        animX.setRepeatCount(ObjectAnimator.INFINITE);
        animX.setRepeatMode(ObjectAnimator.REVERSE);
        animY.setRepeatCount(ObjectAnimator.INFINITE);
        animY.setRepeatMode(ObjectAnimator.REVERSE);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(1000);
        scaleDown.play(animX).with(animY);
        scaleDown.start();

        return scaleDown;
    }
}
