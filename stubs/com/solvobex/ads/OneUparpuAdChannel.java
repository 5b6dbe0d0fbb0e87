// Stand-in for the Uparpu ad network: its ads are ready at once, and each show and removal is logged.
package com.solvobex.ads;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class OneUparpuAdChannel extends OneAdChannel {
    private static String TAG = "Uparpu";
    private final Set<String> mBanners = new HashSet<>();
    private final Set<String> mNativeAds = new HashSet<>();

    @Override
    public String getName() {
        return OneAdChannelNames.AD_CHANNEL_UPARPU;
    }

    @Override
    public boolean isAdReady(String placement) {
        return true;
    }

    @Override
    public void showInterstitial(String placement) {
        Log.i(TAG, "showInterstitial " + placement);
    }

    @Override
    public void showBannerAds(String placement) {
        Log.i(TAG, "showBannerAds " + placement);
        mBanners.add(placement);
    }

    @Override
    public void removeBannerAds(String placement) {
        Log.i(TAG, "removeBannerAds " + placement);
        mBanners.remove(placement);
    }

    @Override
    public boolean isShowBannerAds(String placement) {
        return mBanners.contains(placement);
    }

    @Override
    public void showRewardVideoAd(String placement) {
        Log.i(TAG, "showRewardVideoAd " + placement);
    }

    @Override
    public void showNativeAd(String placement, int x, int y) {
        Log.i(TAG, "showNativeAd " + placement + " at " + x + "," + y);
        mNativeAds.add(placement);
    }

    @Override
    public void removeNativeAd(String placement) {
        Log.i(TAG, "removeNativeAd " + placement);
        mNativeAds.remove(placement);
    }

    @Override
    public boolean isShowNativeAd(String placement) {
        return mNativeAds.contains(placement);
    }
}
