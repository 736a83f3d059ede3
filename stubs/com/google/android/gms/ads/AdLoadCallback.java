// Stand-in for Google Mobile Ads' AdLoadCallback: the outcome of an ad load (both callbacks do nothing unless
// overridden).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
