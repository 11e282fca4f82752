/*
 * Splash screen that spins a loading image and, five seconds after each resume, routes the user
 * on. If any of three stored purchase flags is set, it opens MainActivity; otherwise it opens
 * MainInapp. onPause clears every pending callback on the handler, so leaving the screen cancels
 * the pending move, and returning starts a fresh full five-second wait.
 */
package com.talnoren.skinmakerpremium29;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talnoren.skinmakerpremium29.inapp.MySharedPre;

public class SplashActivity extends AppCompatActivity {

    Handler handler;
    Animation rotateAnimation;
    ImageView img_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            // A Handler built with no arguments binds to the current thread's looper, here the
            // main thread, so the delayed runnable runs on the UI thread.
            handler = new Handler();
            img_loading = findViewById(R.id.img_loading);
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.spin_anim);
            img_loading.startAnimation(rotateAnimation);
        } catch (Exception e) {
        }
    }

    // after a delay, open the main screen if any item was purchased, otherwise the purchase screen
    private void nextActivity() {
        try {

            // Scheduled from onResume, so each resume queues one new runnable after onPause has
            // cleared the previous one.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MySharedPre.getPurchaseItemValueFromPref(SplashActivity.this, "iap.robux.1")
                            || MySharedPre.getPurchaseItemValueFromPref(SplashActivity.this, "iap.robux.2")
                            || MySharedPre.getPurchaseItemValueFromPref(SplashActivity.this, "iap.robux.3")) {
                        // Finishing first keeps the splash out of the back stack of the screen
                        // that opens next.
                        finish();
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    } else {
                        finish();
                        Intent intent = new Intent(SplashActivity.this, MainInapp.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                }
            }, 5000);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Guards against onCreate's try block failing before the handler was assigned, so
            // nextActivity always has a handler to post to.
            if (handler == null) {
                handler = new Handler();
            }

            nextActivity();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (handler != null) {
                // Passing null removes every callback and message on this handler, which includes
                // the pending navigation runnable.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }
    }
}
