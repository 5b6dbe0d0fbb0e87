/*
 * Hosts the Unity player and connects it to OneSDK, which receives the payment, analytics and ad
 * adapters built here and a forwarded call from each lifecycle, back-press, activity-result and
 * new-intent override. On creation the activity also publishes itself through GameHelper and
 * starts an asynchronous consent check with Google's User Messaging Platform, which shows a
 * consent form when one is required. As the OneGameListener, it posts work onto a Handler and
 * relays named messages with string payloads to the Unity GameObject called NativeCallBack.
 */
package com.dratevia.drawtohome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.solvobex.ads.OneAdChannel;
import com.solvobex.ads.OneUparpuAdChannel;
import com.solvobex.analytics.IOneAnalytics;
import com.solvobex.analytics.OneBuglyAnalytics;
import com.solvobex.analytics.OneTalkingDataAnalytics;
import com.solvobex.analytics.OneUmengAnalytics;
import com.solvobex.onesdk.OneGameListener;
import com.solvobex.onesdk.OneSDK;
import com.solvobex.payment.IOnePaymentChannel;
import com.solvobex.payment.OneStorePaymentChannel;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class GameMain extends UnityPlayerActivity implements OneGameListener {
    private static String TAG = "Main";
    /**
     * Created when the class initialises; the no-argument Handler binds to the looper of that
     * thread, and runOnJavaThread work runs there.
     */
    static Handler mHandler = new Handler();
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // OneSDK is initialised before any adapter is registered, and OneSDK.onCreate runs only
        // after all three adapter lists have been added; this activity fills all three initialize
        // arguments.
        OneSDK.initialize(this, this, this);
        OneSDK.AddPaymentChannels(createPaymentChannel());
        OneSDK.AddAnalyticses(createAnalyticses());
        OneSDK.AddAdChannels(createAdChannels());
        OneSDK.onCreate(savedInstanceState);

        // Set before the consent request because the success callback reads the activity back from
        // GameHelper; onDestroy resets it to null.
        GameHelper.mainActivity = this;

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously with empty request parameters and reports through one of
        // the two listeners below.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated; show the form if one is required.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(GameHelper.mainActivity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError loadAndShowError) {
                                        // A null error means the form closed normally or was not
                                        // needed; only failures are logged, and the game continues
                                        // either way.
                                        if (loadAndShowError != null) {
                                            // Consent gathering failed.
                                            Log.w(TAG, String.format("%s: %s",
                                                    loadAndShowError.getErrorCode(),
                                                    loadAndShowError.getMessage()));
                                        }
                                    }
                                }
                        );
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // A failed update is only logged, so no form is shown and startup goes on.
                        Log.w(TAG, String.format("%s: %s",
                                formError.getErrorCode(),
                                formError.getMessage()));
                    }
                });
    }

    protected List<IOnePaymentChannel> createPaymentChannel() {
        List<IOnePaymentChannel> channels = new ArrayList<>();
        channels.add(new OneStorePaymentChannel());
        return channels;
    }

    /**
     * Builds the analytics adapters in a fixed order, each initialised with this activity and an
     * app id read from string resources; only the first gets a platform label, the others an empty
     * string.
     */
    protected List<IOneAnalytics> createAnalyticses() {
        List<IOneAnalytics> list = new ArrayList<>();

        OneTalkingDataAnalytics talkingDataAnalytics = new OneTalkingDataAnalytics();
        talkingDataAnalytics.initAppInfo(this, getString(R.string.talking_data_id), "android");
        list.add(talkingDataAnalytics);

        OneUmengAnalytics umengAnalytics = new OneUmengAnalytics();
        umengAnalytics.initAppInfo(this, getString(R.string.umeng_id), "");
        list.add(umengAnalytics);

        OneBuglyAnalytics buglyAnalytics = new OneBuglyAnalytics();
        buglyAnalytics.initAppInfo(this, getString(R.string.bugly_id), "");
        list.add(buglyAnalytics);
        return list;
    }

    protected List<OneAdChannel> createAdChannels() {
        List<OneAdChannel> channels = new ArrayList<>();
        channels.add(new OneUparpuAdChannel());
        return channels;
    }

    /**
     * Each lifecycle override below runs the Unity activity's own handling first and then the
     * matching OneSDK hook.
     */
    @Override
    protected void onStart() {
        super.onStart();
        OneSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OneSDK.onResume();
        Log.e(TAG, "Main onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        OneSDK.onPause();
        Log.e(TAG, "Main onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        OneSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OneSDK.onDestroy();

        // Cleared so the static field does not keep a destroyed activity reachable.
        GameHelper.mainActivity = null;
    }

    @Override
    public void onBackPressed() {
        // OneSDK is asked first; when it reports the press as handled, the default back handling
        // is skipped.
        if(!OneSDK.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode, resultCode, data);

        OneSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        OneSDK.onNewIntent(intent);
    }

    @Override
    public void runOnGLThread(Runnable r) {
    }

    @Override
    public void runOnJavaThread(Runnable r) {
        // The runnable is queued on mHandler's looper and runs later, not inside this call.
        mHandler.post(r);
    }

    @Override
    public void sendMessage(String functionName, String str) {
        // Calls the method named functionName on the Unity GameObject NativeCallBack, with str as
        // its single string argument.
        UnityPlayer.UnitySendMessage("NativeCallBack", functionName, str);
    }
}
