// Stand-in for the ad SDK's interstitial, which no registry here serves: loading reaches no network
// and only marks it loaded; showing shows nothing and uses it up.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void loadAd(PublisherAdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
