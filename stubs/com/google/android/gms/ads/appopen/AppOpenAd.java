// Stand-in for Google Mobile Ads' AppOpenAd, serving no ads: see StandInAds for what load and show do.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public abstract class AppOpenAd {
    /**
     * This stub ignores the context, request and orientation, whereas the SDK requests an ad from
     * the network.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        StandInAds.load(adUnitId, loadCallback, StandInAd::new);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The outcome of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private static final class StandInAd extends AppOpenAd {
        private volatile FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            StandInAds.show(() -> callback);
        }
    }
}
