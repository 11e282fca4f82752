/*
 * Entry screen built in code: a white full-screen layout with "Tap to Play" centred in an asset
 * font, coloured red or black at random each time it is created. A tap anywhere on the background
 * routes the user. If any of three stored purchase flags is set, it goes to MainActivity;
 * otherwise it goes to MainInapp. The ad helper is initialised after the view is built. The back
 * key is ignored.
 */
package com.talnoren.skinmakerpremium29;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoren.skinmakerpremium29.ads.UnityHelp;
import com.talnoren.skinmakerpremium29.inapp.MySharedPre;

import java.util.Random;

public class IntroActivity extends Activity {
    RelativeLayout rootView;
    TextView txtPlay;
    String path = "";

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initView(this);

            // Initialisation comes after initView, so it is skipped if initView throws. initView
            // catches its own exceptions, though, so in practice it only fails to run if that
            // catch is bypassed.
            UnityHelp.getInstance().init(this);
        } catch (Exception e) {
        }
    }

    private void initView(Context c) {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new RelativeLayout(c);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            // The listener is on the root layout, so a tap anywhere on the screen, including on
            // the text, triggers navigation.
            rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    nextActivity();
                }
            });
            rootView.setLayoutParams(param);
            txtPlay = new TextView(c);
            RelativeLayout.LayoutParams paramTxtPlay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramTxtPlay.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            txtPlay.setLayoutParams(paramTxtPlay);
            txtPlay.setText("Tap to Play");
            txtPlay.setTypeface(typeface);
            // A fresh Random per call gives a 50/50 choice between red and black on each creation,
            // including after a configuration change recreates the activity.
            if (new Random().nextBoolean()) {
                txtPlay.setTextColor(Color.parseColor("#FF0000"));
            } else txtPlay.setTextColor(Color.parseColor("#000000"));


            // DIP units scale with density but not with the user's font-size setting, unlike the
            // SP units used in the dialogs.
            txtPlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            rootView.addView(txtPlay);
            setContentView(rootView);

        } catch (Exception e) {
        }
    }

    private void nextActivity() {
        try {
            // Any one of the three flags sends the user to the main screen; with none set, they
            // see the purchase screen instead.
            if (MySharedPre.getPurchaseItemValueFromPref(this, "iap.robux.1")
                    || MySharedPre.getPurchaseItemValueFromPref(this, "iap.robux.2")
                    || MySharedPre.getPurchaseItemValueFromPref(this, "iap.robux.3")) {
                // finish() only marks the activity for removal, so the startActivity after it
                // still runs. Because of it, pressing back on the next screen does not return
                // here.
                finish();
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                // Suppresses the transition animation, so the switch looks like a direct screen
                // change.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            } else {
                finish();
                Intent intent = new Intent(IntroActivity.this, MainInapp.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
