/*
 * Static entry point over the SDK's managers. initialize stores the activity and listener that the
 * device, vibration, store, consent and messaging methods read, so it has to run first. It also
 * registers FacebookMan for lifecycle callbacks. The lifecycle methods relay each activity
 * callback to the registered components in order, and the Add methods hand channels to the
 * payment, analytics and ad managers.
 */
package com.solvobex.onesdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowInsets;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.solvobex.ads.OneAdChannel;
import com.solvobex.ads.OneAdManager;
import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.analytics.OneAnalyticsManager;
import com.solvobex.payment.IOnePaymentChannel;
import com.solvobex.payment.OnePaymentChannelManager;
import com.solvobex.social.FacebookMan;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class OneSDK {
    private static String TAG = "OneSDK";
    private static Activity mActivity;
    private static OneGameListener mListener;
    /**
     * Ordered set: callbacks go out in registration order, and a component already present is not
     * added twice.
     */
    private static final Set<IOneLifeCycle> mLifeCycles = new LinkedHashSet<>();

    public static void initialize(Context context, Activity activity, OneGameListener listener) {
        mActivity = activity;
        mListener = listener;
        // The context is handed over before the component joins the set, so it has its activity
        // before any callback.
        FacebookMan.getInstance().initContext(activity);
        mLifeCycles.add(FacebookMan.getInstance());
    }

    public static Activity getActivity() {
        return mActivity;
    }

    public static void AddPaymentChannels(List<IOnePaymentChannel> channels) {
        // Replaces the payment manager's whole list, while AddAdChannels adds to the ad manager or
        // overwrites by name.
        OnePaymentChannelManager.getInstance().setChannels(channels);
    }

    public static void AddAnalyticses(List<IOneAnalytics> analyticses) {
        OneAnalyticsManager.getInstance().setAnalyticses(analyticses);
    }

    public static void AddAdChannels(List<OneAdChannel> channels) {
        OneAdManager.getInstance().addChannels(channels);
    }

    public static void onCreate(Bundle savedInstanceState) {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onCreate(savedInstanceState);
        }
    }

    public static void onStart() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onStart();
        }
    }

    public static void onResume() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onResume();
        }
    }

    public static void onPause() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onPause();
        }
    }

    public static void onStop() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onStop();
        }
    }

    public static void onDestroy() {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onDestroy();
        }
    }

    public static boolean onBackPressed() {
        boolean handled = false;
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            // Non-short-circuit |=, so every component sees the back press even after one has
            // handled it; the result is true if any did.
            handled |= lifeCycle.onBackPressed();
        }
        return handled;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each component's handled flag is ignored here.
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onNewIntent(Intent intent) {
        for (IOneLifeCycle lifeCycle : mLifeCycles) {
            lifeCycle.onNewIntent(intent);
        }
    }

    public static void AsyncRun(Runnable r) {
        // Runs through the listener's Java-thread hook; throws if initialize hasn't set the
        // listener.
        mListener.runOnJavaThread(r);
    }

    public static void SendMessage(String functionName, String str) {
        mListener.sendMessage(functionName, str);
    }

    public static String GetAndroidId() {
        // The platform ANDROID_ID string; getDeviceId returns the same value.
        return Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return GetAndroidId();
    }

    public static String getVersion() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package yields an empty version rather than an exception.
            return "";
        }
    }

    public static String getChannelName() {
        try {
            // Reads the UMENG_CHANNEL meta-data entry of the app's manifest; Bundle.getString
            // gives null if the key is absent.
            return mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static long getTotalMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Total device RAM in bytes, as reported by ActivityManager.
        return info.totalMem;
    }

    public static boolean isPad() {
        // Masks out the screen-size bits; LARGE or XLARGE counts as a pad, e.g. an xlarge
        // configuration returns true.
        return (mActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNotchScreen() {
        // Display cutouts exist from API 28; before that, or while the root view has no insets
        // yet, the answer is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * The four strengths differ only in duration: 400, 100, 40 and 15 ms.
     */
    public static void vibrateLong() {
        vibrate(400);
    }

    public static void vibrateShort() {
        vibrate(100);
    }

    public static void vibrateLight() {
        vibrate(40);
    }

    public static void vibrateMoreLight() {
        vibrate(15);
    }

    private static void vibrate(long milliseconds) {
        ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    public static void openApplicationMarket(String appId) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    }

    public static void checkGDPR() {
        // Asynchronous: first refreshes consent status, then on success shows the consent form
        // only if one is required; a failure at either step is only logged with code and message.
        UserMessagingPlatform.getConsentInformation(mActivity).requestConsentInfoUpdate(mActivity,
                new ConsentRequestParameters.Builder().build(), new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(mActivity, new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        if (formError != null) {
                            Log.w(TAG, formError.getErrorCode() + ": " + formError.getMessage());
                        }
                    }
                });
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                Log.w(TAG, formError.getErrorCode() + ": " + formError.getMessage());
            }
        });
    }
}
