/*
 * Main screen after purchase. A five-second countdown swaps the background image partway through
 * and then reveals the download button. Tapping the button shows an ad, and only when that ad
 * closes does it open DownLoadActivity.
 */
package com.talnoren.skinmakerpremium29;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talnoren.skinmakerpremium29.ads.UnityHelp;

public class MainActivity extends AppCompatActivity {
    Button btn_download;
    ImageView img_bg_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            btn_download = findViewById(R.id.btn_download);
            img_bg_main = findViewById(R.id.img_bg_main);
            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // DownLoadActivity opens only from the ad's close callback, so the ad always
                    // comes first.
                    UnityHelp.getInstance().showAd(MainActivity.this, new UnityHelp.AdCalbackListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivity.this, DownLoadActivity.class);
                            startActivity(intent);
                        }
                    });

                }
            });

            // Runs for 5000 ms with ticks about every 1000 ms. Each onTick receives the
            // milliseconds still left.
            new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    Log.d("SDK_TEST", "" + l);
                    // Remaining time drops below 3000 about two seconds in. Every later tick sets
                    // the same background again, which changes nothing visible.
                    if (l < 3000) {
                        img_bg_main.setBackgroundResource(R.drawable.img_2);
                    }
                }

                @Override
                public void onFinish() {
                    // Reveals the button only when the full five seconds have passed.
                    btn_download.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
        }

    }

}
