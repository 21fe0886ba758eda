package ads;

import android.app.Activity;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad.
 */
public class AdmobAds {
    public AdmobAds(Activity activity) {
    }

    public void interstitialshow() {
    }
}
