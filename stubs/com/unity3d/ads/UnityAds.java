// Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry here serves: only the members UnityHelp calls.
// It shows no ad: initialisation and loading succeed, and each show reports at once that the ad finished.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState {COMPLETED}

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    // the SDK answers a load later, on the main thread
    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
