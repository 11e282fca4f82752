/*
 * Shows Unity Ads interstitials through one shared instance. init gives the SDK the application
 * context and starts the first load, and each load's answer sets or clears the loaded flag. showAd
 * shows the loaded ad, or calls the listener at once if none is ready. That branch and the show's
 * failure and completion callbacks each call the listener and then start the next load, so a
 * caller can put its next step in onAdClosed.
 */
package com.talnoren.skinmakerpremium29.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityHelp {
    // settings: the Unity game id of this app and its interstitial placement
    private static final String GAME_ID = "0000000";
    private static final String PLACEMENT_ID = "Interstitial_Android";
    private static UnityHelp instance;
    /**
     * Starts false and is set only by a load answer, so a show before the first answer goes
     * straight to the listener.
     */
    private boolean loaded = false;

    public interface AdCalbackListener {
        void onAdClosed();
    }

    public static UnityHelp getInstance() {
        if (instance == null) {
            instance = new UnityHelp();
        }
        return instance;
    }

    public void init(Activity activity) {
        UnityAds.initialize(activity.getApplicationContext(), GAME_ID, false);
        loadAd();
    }

    private void loadAd() {
        UnityAds.load(PLACEMENT_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                loaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                loaded = false;
            }
        });
    }

    // shows the loaded interstitial; the listener runs once it is over, or at once when none is loaded (as after a failed
    // load), and then the next one is loaded
    public void showAd(Activity activity, final AdCalbackListener listener) {
        if (!loaded) {
            listener.onAdClosed();
            loadAd();
            return;
        }
        // Cleared before showing, so a showAd made while this ad is up takes the not-loaded branch
        // rather than showing the same placement again.
        loaded = false;
        UnityAds.show(activity, PLACEMENT_ID, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                listener.onAdClosed();
                loadAd();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                listener.onAdClosed();
                loadAd();
            }
        });
    }
}
