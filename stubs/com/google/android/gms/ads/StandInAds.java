// What the stand-in ads share (there is no ad network): a load answers on the main thread with a stand-in ad, or
// fails for an empty ad unit id; a shown ad reports "shown", then "dismissed". Not a class of the real SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class StandInAds {
    private StandInAds() {
    }

    public static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, Supplier<AdT> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid request: empty ad unit id"));
            } else {
                callback.onAdLoaded(ad.get());
            }
        });
    }

    /** Reports the ad shown, then dismissed, to the callback the ad holds at each moment. */
    public static void show(Supplier<FullScreenContentCallback> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback.get() != null) callback.get().onAdShowedFullScreenContent();
            main.post(() -> {
                if (callback.get() != null) callback.get().onAdDismissedFullScreenContent();
            });
        });
    }
}
