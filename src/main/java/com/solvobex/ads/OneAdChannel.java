/*
 * Base type for each ad network adapter: it names itself and, per placement, reports readiness and
 * shows or removes each ad format.
 */
package com.solvobex.ads;

public abstract class OneAdChannel {
    /**
     * Key for OneAdManager's channel map and its weight tables.
     */
    public abstract String getName();

    public abstract boolean isAdReady(String placement);

    public abstract void showInterstitial(String placement);

    public abstract void showBannerAds(String placement);

    public abstract void removeBannerAds(String placement);

    public abstract boolean isShowBannerAds(String placement);

    public abstract void showRewardVideoAd(String placement);

    public abstract void showNativeAd(String placement, int x, int y);

    public abstract void removeNativeAd(String placement);

    public abstract boolean isShowNativeAd(String placement);
}
