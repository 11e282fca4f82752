// Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry here serves: only the members UnityHelp calls.
// It shows no ad: initialisation succeeds, a load succeeds while the device has a network, and each show reports at once
// that the ad finished.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsLoadError {INTERNAL_ERROR}

    /**
     * It has no values here, so no show failure can be reported, unlike the SDK's enum, which has
     * values.
     */
    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState {COMPLETED}

    private static Context appContext;

    public static void initialize(Context context, String gameId, boolean testMode) {
        appContext = context;
    }

    // the SDK answers a load later, on the main thread
    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INTERNAL_ERROR, "No network");
                    return;
                }
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
