// Stand-in for Google Mobile Ads' AdRequest: an ad request with no targeting (the stand-in loads need nothing more).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
