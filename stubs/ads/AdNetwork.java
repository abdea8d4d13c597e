// Stand-in for the ad network: an interstitial shows nothing, a rewarded ad counts as watched at
// once and calls its callback.
package ads;

import app.core.Platform;

public class AdNetwork implements Platform {
    @Override
    public void showInterstitial() {
    }

    @Override
    public void showRewardedAd(Runnable onReward) {
        onReward.run();
    }

    @Override
    public void setActive(boolean active) {
    }
}
