/*
 * Holds one interstitial shared by the screens. load_interstitial replaces it with a new one built
 * on Static_Variable.curr_context and starts loading it, so a screen must set that context first.
 */
package pritario.naturaltherapy.Static_Variables;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * The app's interstitial, shared by the screens that show it.
 */
public class Static_ads {
    public static PublisherInterstitialAd mInterstitialAd;

    public static void load_interstitial() {
        mInterstitialAd = new PublisherInterstitialAd(Static_Variable.curr_context);
        mInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }
}
