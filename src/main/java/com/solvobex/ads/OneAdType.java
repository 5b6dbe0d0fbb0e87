/*
 * The four ad formats; OneAdManager keeps one weight table per format.
 */
package com.solvobex.ads;

public enum OneAdType {
    AD_TYPE_BANNER,
    AD_TYPE_INTERSTITIAL,
    AD_TYPE_REWARDED_VIDEO,
    AD_TYPE_NATIVE_AD
}
