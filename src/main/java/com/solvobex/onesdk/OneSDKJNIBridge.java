/*
 * Static entry points take only Strings and primitives and return booleans as 1 or 0, for a caller
 * outside Java that cannot use Java objects. They pass payment, analytics, ads, sharing, audio
 * capture, rating, social and device calls on to singleton managers and to OneSDK. Most
 * side-effecting calls capture their arguments as final locals and wrap the manager call in a
 * Runnable given to OneSDK.AsyncRun, while getters and some setters call straight through on the
 * caller's thread. The only state shared between methods is mNativeAdChannel: showNativeAd sets
 * it, removeNativeAd clears it and isShowNativeAd reads it.
 */
package com.solvobex.onesdk;

import android.os.Build;
import android.util.Log;

import com.solvobex.ads.OneAdChannel;
import com.solvobex.ads.OneAdChannelNames;
import com.solvobex.ads.OneAdManager;
import com.solvobex.ads.OneAdType;
import com.solvobex.analytics.OneAnalyticsManager;
import com.solvobex.capture.CaptureManager;
import com.solvobex.payment.OnePaymentChannelManager;
import com.solvobex.rater.OneAppRater;
import com.solvobex.share.ShareManager;
import com.solvobex.social.FacebookMan;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSDKJNIBridge {

    /**
     * Log tag shared by every Log.d call in this class.
     */
    private static String TAG = "OneSDK";

    /**
     * Native ad channel picked by the last showNativeAd call, or null if no channel was selected
     * or removeNativeAd has cleared it; removeNativeAd and isShowNativeAd only act on the channel
     * held here.
     */
    private static OneAdChannel mNativeAdChannel = null;

    public static String getAndroidId() {
        return OneSDK.GetAndroidId();
    }

    /**
     * The product id is captured as a final local so the Runnable can pass it to the payment
     * manager when AsyncRun executes it.
     */
    public static void purchase(final String productId) {
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OnePaymentChannelManager.getInstance().purchase(productId);
            }
        });

    }

    /**
     * The skus string is handed to requestProducts as one unparsed value; any splitting happens in
     * the payment manager.
     */
    public static void getProductsInfo(final String skus) {
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OnePaymentChannelManager.getInstance().requestProducts(skus);
            }
        });
    }

    public static void consume(final String purchaseId) {
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OnePaymentChannelManager.getInstance().consume(purchaseId);
            }
        });
    }

    public static void getUnverifiedReceiptList() {
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OnePaymentChannelManager.getInstance().getUnverifiedReceiptList();
            }
        });
    }

    public static void restoreTransactions() {
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OnePaymentChannelManager.getInstance().restoreTransactions();
            }
        });
    }


    public static void trackLogin() {
        Log.d(TAG, "trackLogin");
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OneAnalyticsManager.getInstance().trackLogin();
            }
        });
    }

    /**
     * The float amount is turned into an int count of hundredths before it reaches analytics; the
     * caller's values are also written to the debug log first.
     */
    public static void trackPurchase(final String transactionId, final float amountNum, final String itemType, final String itemId, final String receipt) {
        Log.d(TAG, "trackPurchase:" + amountNum + ", itemType:" + itemType + ", itemId:" + itemId + ",receipt:" + receipt);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                // The cast truncates toward zero instead of rounding, so 1.234f becomes 123.4 and
                // then 123, while 2.5f becomes exactly 250; Java clamps amounts whose product
                // exceeds the int range to Integer.MAX_VALUE.
                OneAnalyticsManager.getInstance().trackPurchase(transactionId, (int)(amountNum * 100.0f), itemType, itemId, receipt);
            }
        });
    }

    public static void trackStartProgression(final String name, final int progress) {
        Log.d(TAG, "trackStartProgression:" + name + ", progress:" + progress);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OneAnalyticsManager.getInstance().trackStartProgression(name, progress);
            }
        });
    }

    public static void trackCompletedProgression(final String name, final int progress) {
        Log.d(TAG, "trackCompletedProgression:" + name + ", progress:" + progress);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OneAnalyticsManager.getInstance().trackCompletedProgression(name, progress);
            }
        });
    }

    public static void trackFailProgression(final String name, final int progress) {
        Log.d(TAG, "trackFailProgression:" + name + ", progress:" + progress);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OneAnalyticsManager.getInstance().trackFailProgression(name, progress);
            }
        });
    }

    public static void trackError(final String errorMsg) {
        Log.d(TAG, "trackError:" + errorMsg);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OneAnalyticsManager.getInstance().trackError(errorMsg);
            }
        });
    }

    public static void trackJSError(final String name, final String message, final String traceback) {
        Log.d(TAG, "trackJSError:" + name + ",message:" + message + ",traceback:" + traceback);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OneAnalyticsManager.getInstance().trackJSError(name, message, traceback);
            }
        });
    }


    /**
     * Turns a JSON object string into a flat String map on the caller's thread, then queues
     * trackEvent with that map.
     */
    public static void trackEvent(final String name, final String parameters) {
        Log.d(TAG, "trackEvent:" + name);

        // The map is final so the Runnable can capture it, and it is complete before the Runnable
        // is built.
        final Map<String, String> params = new HashMap<String, String>();
        try {
            // If the string is not a valid JSON object, the constructor throws before any put, so
            // the map stays empty.
            JSONObject jsonObj = new JSONObject(parameters);
            Iterator<String> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is stored through toString, so {"level":3,"tags":["a"]} yields "3"
                // and the JSON text ["a"].
                params.put(key, jsonObj.get(key).toString());
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // The event is queued even after a parse failure, and then carries an empty parameter map.
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                OneAnalyticsManager.getInstance().trackEvent(name, params);
            }
        });

    }
    /**
     * Calls the analytics manager directly on the calling thread, without AsyncRun, like the
     * virtual currency and mission methods further down.
     */
    public static void setTrackValue(final String name, final String parameter) {
        OneAnalyticsManager.getInstance().setTrackValue(name, parameter);
    }


    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOSType() {
        return "Android";
    }

    public static String getLanguage() {
        // getDisplayLanguage gives the language name written in the default locale, such as
        // "English" or "français", not a code like "en".
        return Locale.getDefault().getDisplayLanguage();
    }

    public static String getVersion() {
        return OneSDK.getVersion();
    }

    public static String getRemoteConfig(String key) {
        return "";
    }
    public static int isRemoteConfigReady() {
        return 0;
    }
    public static void setDefaultRemoteConfig(String parameter) {
    }
    public static void fetchRemoteConfig() {
    }
    public static void activateRemoteFetched() {
    }
    public static void launchAppReview() {
    }

    /**
     * The channel is chosen on the calling thread and stored in the shared field, which is
     * overwritten with null when selection finds nothing.
     */
    public static void showNativeAd(final String placement, final int posX, final int posY){
        Log.d(TAG, "showNativeAd:" + placement);
        mNativeAdChannel = OneAdManager.getInstance().trySelectAdChannel(OneAdType.AD_TYPE_NATIVE_AD, placement);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                // The Runnable reads the shared field when it runs, not a local copy, so it shows
                // the ad on whatever channel the field holds at that moment.
                if(mNativeAdChannel != null){
                    mNativeAdChannel.showNativeAd(placement, posX, posY);
                }
            }
        });
    }
    /**
     * Removes the ad through the channel saved by showNativeAd, then clears the field so that
     * later isShowNativeAd calls return 0.
     */
    public static void removeNativeAd(final String placement){
        Log.d(TAG, "removeNativeAd:" + placement);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                if(mNativeAdChannel != null){
                    mNativeAdChannel.removeNativeAd(placement);
                    mNativeAdChannel = null;
                }
            }
        });
    }

    public static int isShowNativeAd(final String placement){
        // Copying the field to a local makes the null check and the isShowNativeAd call use the
        // same reference.
        final OneAdChannel nativeAdChannel = mNativeAdChannel;
        final int result = nativeAdChannel != null ? (nativeAdChannel.isShowNativeAd(placement) ? 1 : 0) : 0;
        Log.d(TAG, "isShowNativeAd:" + placement + ",result:" + result);
        return result;
    }

    /**
     * Readiness is asked only of the channel registered under AD_CHANNEL_UPARPU, not through
     * trySelectAdChannel as showInterstitalAd does; 0 is returned when no such channel is
     * registered.
     */
    public static int isInterstitialAdReady(String placement){
        OneAdChannel ad = OneAdManager.getInstance().getChannel(OneAdChannelNames.AD_CHANNEL_UPARPU);
        if(ad != null){
            return ad.isAdReady(placement) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Reports 1 whenever a native channel can be selected for the placement; the selected channel
     * is not stored in mNativeAdChannel.
     */
    public static int isNativeAdReady(String placement){
        OneAdChannel ad = OneAdManager.getInstance().trySelectAdChannel(OneAdType.AD_TYPE_NATIVE_AD, placement);
        return ad != null ? 1 : 0;
    }

    public static void showInterstitalAd(final String placement) {
        Log.d(TAG, "showInterstitalAd:" + placement);
        // The interstitial channel is selected synchronously and captured as a final local, so the
        // Runnable uses that choice even if selection would differ later.
        final OneAdChannel adChannel = OneAdManager.getInstance().trySelectAdChannel(OneAdType.AD_TYPE_INTERSTITIAL, placement);
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                if(adChannel != null){
                    adChannel.showInterstitial(placement);
                }
            }
        });
    }

    public static void showBannerAd(final String placement) {
        // Banners always go to the channel named AD_CHANNEL_UPARPU, with no selection by ad type;
        // removeBannerAd and isShowBannerAd look up that same channel.
        final OneAdChannel adChannel = OneAdManager.getInstance().getChannel(OneAdChannelNames.AD_CHANNEL_UPARPU);
        Log.d(TAG, "showBannerAd");
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                if(adChannel != null){
                    adChannel.showBannerAds(placement);
                }
            }
        });
    }

    public static void removeBannerAd(final String placement) {
        // Looks up the same named channel as showBannerAd, so removal reaches the channel that
        // showed the banner.
        final OneAdChannel adChannel = OneAdManager.getInstance().getChannel(OneAdChannelNames.AD_CHANNEL_UPARPU);
        Log.d(TAG, "removeBannerAd");
        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                if(adChannel != null){
                    adChannel.removeBannerAds(placement);
                }
            }
        });
    }

    public static int isShowBannerAd(String placement) {
        Log.d(TAG, "isShowBannerAd");
        // Returns 0 without querying anything when the named channel is not registered.
        OneAdChannel adChannel = OneAdManager.getInstance().getChannel(OneAdChannelNames.AD_CHANNEL_UPARPU);
        if(adChannel != null){
            return adChannel.isShowBannerAds(placement) ? 1 : 0;
        }
        return 0;
    }

    public static void showCrossPromoteAd() {
        Log.d(TAG, "showCrossPromoteAd deprecated");
    }

    public static int isRewardVideoReady() {
        Log.d(TAG, "isRewardVideoReady");
        // Selection here is done with an empty placement, while showRewardVideoAd selects with the
        // caller's flag.
        OneAdChannel adChannel = OneAdManager.getInstance().trySelectAdChannel(OneAdType.AD_TYPE_REWARDED_VIDEO, "");
        return adChannel != null ? 1 : 0;
    }

    public static void showRewardVideoAd(final String flag){
        Log.d(TAG, "showRewardVideoAd:" + flag);
        // The flag serves both as the placement for channel selection and as the argument to
        // showRewardVideoAd.
        final OneAdChannel adChannel = OneAdManager.getInstance().trySelectAdChannel(OneAdType.AD_TYPE_REWARDED_VIDEO, flag);
        // Unlike the other show methods, the null check comes before queueing, so nothing goes to
        // AsyncRun when no channel is selected.
        if(adChannel != null){
            OneSDK.AsyncRun(new Runnable() {
                public void run() {
                    adChannel.showRewardVideoAd(flag);
                }
            });
        }
    }

    public static void launchRate() {
        Log.d(TAG, "launchRate");

        OneSDK.AsyncRun(new Runnable() {
            public void run() {
                // Launching the rater goes through AsyncRun like the other methods that trigger an
                // action.
                OneAppRater.launchAppRater();
            }
        });

    }


    public static void scheduleNotification(int id, String text, String body, int delaySeconds) {
        Log.d(TAG, "scheduleNotification");

    }


    public static void unscheduleNotification() {
        Log.d(TAG, "unscheduleNotification");
    }

    public static int isGooglePlayServiceAvailable() {
        Log.d(TAG, "isGooglePlayServiceAvailable");
        return 0;
    }

    public static void reportScore(String leaderboardName,int score) {
        Log.d(TAG, "reportScore");
    }

    public static void reportAchievement(String achievementName,double percent) {
        Log.d(TAG, "reportAchievement");
    }

    public static void showLeaderboard(String leaderboard) {
        Log.d(TAG, "showLeaderboard");
    }

    public static void showAchievements() {
        Log.d(TAG, "showAchievements");
    }

    public static int highScoreForLeaderboard(String leaderboard) {

        return 0;
    }

    public static int progressForAchievement(String achievement) {

        return 0;
    }

    /**
     * The picture file name and the text are passed unchanged to ShareManager inside the queued
     * Runnable.
     */
    public static void systemShare(final String picFileName, final String text) {
        Log.d(TAG, "systemShare");

        OneSDK.AsyncRun(new Runnable() {
            @Override
            public void run() {
                ShareManager.getInstance().systemShare(picFileName, text);
            }
        });
    }

    /**
     * Address, subject and body are captured as final locals for the queued ShareManager call.
     */
    public static void sendEmail(final String address, final String subject, final String body) {
        Log.d(TAG, "systemShare");
        OneSDK.AsyncRun(new Runnable() {
            @Override
            public void run() {
                ShareManager.getInstance().sendEmail(address, subject, body);
            }
        });
    }

    /**
     * Audio capture is started through AsyncRun, while getAudioDecible and reCaptureAudio call
     * CaptureManager directly on the calling thread.
     */
    public static void captureAudio() {
        Log.d(TAG, "captureAudio");

        OneSDK.AsyncRun(new Runnable() {
            @Override
            public void run() {
                CaptureManager.getInstance().captureAudio();
            }
        });
    }

    public static double getAudioDecible() {
        // Returns the decibel value CaptureManager holds at the time of the call.
        return CaptureManager.getInstance().getAudioDecibel();
    }

    public static void reCaptureAudio() {
        CaptureManager.getInstance().reCaptureAudio();
    }


    /**
     * Each weight config string below is passed unparsed to OneAdManager on the calling thread.
     */
    public static void setInterstitialAdWeightConfig(String parameter) {
        OneAdManager.getInstance().setInterstitialAdWeightConfig(parameter);
    }

    public static void setBannerAdWeightConfig(String parameter) {
        OneAdManager.getInstance().setBannerAdWeightConfig(parameter);
    }

    public static void setRewardAdWeightConfig(String parameter) {
        OneAdManager.getInstance().setRewardAdWeightConfig(parameter);
    }

    public static void setNativeAdWeightConfig(String parameter) {
        OneAdManager.getInstance().setNativeAdWeightConfig(parameter);
    }

    public static void openApplicationMarket(String appId) {
        OneSDK.openApplicationMarket(appId);
    }

    public static int isPad() {
        // Converts the boolean from OneSDK to 1 or 0, as the other is-methods in this class do.
        return OneSDK.isPad() ? 1 : 0;
    }

    public static int isNotchScreen() {
        return OneSDK.isNotchScreen() ? 1 : 0;
    }


    public static String getChannelName() {
        return OneSDK.getChannelName();
    }

    public static long getTotalMemory() {
        // Passes through OneSDK's long value with no conversion.
        return OneSDK.getTotalMemory();
    }

    public static void vibrateShort() {
        OneSDK.vibrateShort();
    }

    public static void vibrateLong() {
        OneSDK.vibrateLong();
    }

    public static void vibrate(String type) {
        // The match is exact and case-sensitive, so "Light" or any other string calls
        // vibrateMoreLight; a null type throws NullPointerException because equals is called on
        // it.
        if (type.equals("light")) {
            OneSDK.vibrateLight();
        } else {
            OneSDK.vibrateMoreLight();
        }
    }


    public static void checkGDPR() {
        OneSDK.checkGDPR();
    }

    public static void facebookLogin() {
        // Login and share call FacebookMan directly on the calling thread, without AsyncRun.
        FacebookMan.getInstance().login();
    }

    public static void facebookShare(String contentUrl, String title, String desc) {
        FacebookMan.getInstance().share(contentUrl, title, desc);
    }


    public static void addVirtualCurrency(String currencyType, double amount) {
        // The currency and item methods below call the analytics manager on the calling thread
        // with arguments unchanged; price stays a double here, unlike trackPurchase, which
        // converts to hundredths.
        OneAnalyticsManager.getInstance().addVirtualCurrency(currencyType, amount);
    }
    public static void consumeVirtualCurrency(String currencyType, int amount, double price) {
        OneAnalyticsManager.getInstance().consumeVirtualCurrency(currencyType, amount, price);
    }

    public static void consumeItem(String itemId, int amount) {
        OneAnalyticsManager.getInstance().consumeItem(itemId, amount);
    }

    public static void trackChargeRequest(String orderId, String itemId, double price, String currencyType, double virtualCoinAmount, String paymentType) {
        // The charge request and the later trackChargeSuccess call are linked only by the orderId
        // passed to both.
        OneAnalyticsManager.getInstance().trackChargeRequest(orderId, itemId, price, currencyType, virtualCoinAmount, paymentType);
    }
    public static void trackChargeSuccess(String orderId) {
        OneAnalyticsManager.getInstance().trackChargeSuccess(orderId);
    }

    public static void missionBegan(String missionId) {
        // The mission methods forward the id, and for failures the cause, without changing them.
        OneAnalyticsManager.getInstance().missionBegan(missionId);
    }

    public static void missionCompleted(String missionId) {
        OneAnalyticsManager.getInstance().missionCompleted(missionId);
    }

    public static void missionFailed(String missionId, String cause) {
        OneAnalyticsManager.getInstance().missionFailed(missionId, cause);
    }

    public static void setPlayerLevel(int level) {
        // The level is forwarded as given; this class checks no range.
        OneAnalyticsManager.getInstance().setPlayerLevel(level);
    }

    public static String getDeviceId() {
        return OneSDK.getDeviceId();
    }

}
