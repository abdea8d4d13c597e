package app.core;

/**
 * What the game asks of the phone it runs on: the ad network's interstitials and rewarded ads.
 */
public interface Platform {
    void showInterstitial();

    /** onReward runs once the ad counts as watched. */
    void showRewardedAd(Runnable onReward);

    void setActive(boolean active);
}
