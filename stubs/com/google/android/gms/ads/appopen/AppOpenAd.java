// Stand-in for Google Mobile Ads' AppOpenAd, serving no ads: load posts onAdLoaded with a stand-in ad to the main
// thread (or onAdFailedToLoad for an empty ad unit id); show posts "shown", then "dismissed", to the
// FullScreenContentCallback set at that time.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id", "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(new StandInAd(adUnitId));
            }
        });
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The outcome of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private static final class StandInAd extends AppOpenAd {
        private final String adUnitId;
        private volatile FullScreenContentCallback callback;

        StandInAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String toString() {
            return "stand-in AppOpenAd(" + adUnitId + ")";
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                if (callback != null) callback.onAdShowedFullScreenContent();
                main.post(() -> {
                    if (callback != null) callback.onAdDismissedFullScreenContent();
                });
            });
        }
    }
}
