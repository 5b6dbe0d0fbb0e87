/*
 * Robolectric tests that launch GameMain before each test and exercise the static calls of
 * OneSDKJNIBridge. Results are checked three ways: log lines under per-backend tags, JSON answers
 * logged under the Unity tag as NativeCallBack lines, and intents or system-service state recorded
 * by Robolectric shadows. Work posted to the main looper shows up only after the looper is idled,
 * so the log and intent helpers idle first.
 */
package com.dratevia.drawtohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.solvobex.onesdk.OneSDKJNIBridge.*;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.facebook.AccessToken;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
    private GameMain activity;
    private ShadowActivity shadow;

    @Before
    public void launchGame() {
        // setup() drives the activity through create, start and resume, so launch-time SDK work
        // has already run when each test starts.
        activity = Robolectric.buildActivity(GameMain.class).setup().get();
        shadow = shadowOf(activity);
    }

    private static void idle() {
        // Runs tasks queued on the main looper so posted callbacks have fired.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String logs(String tag) {
        idle();
        // Each message is followed by a newline, so equality checks compare exact sequences of
        // lines.
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static JSONObject answer(String function) throws JSONException {
        // Keeps the last matching line, so after repeated calls the newest answer is parsed.
        String prefix = "NativeCallBack." + function + " ", last = null;
        for (String line : logs("Unity").split("\n")) {
            if (line.startsWith(prefix)) {
                last = line.substring(prefix.length());
            }
        }
        return new JSONObject(last);
    }

    private Intent started() {
        idle();
        // Takes the next intent off the shadow's queue, so successive calls return successive
        // launches.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void launch() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(activity, GameHelper.mainActivity);
        // Launch alone must have initialised TalkingData and run the consent flow through to a
        // dismissed form.
        assertTrue(logs("TalkingData").contains("init appId:TALKING_DATA_APP_ID,channel:android"));
        assertEquals("consent info updated\nconsent form dismissed\n", logs("UMP"));
    }

    @Test
    public void lifecycle() {
        // A result must reach FacebookMan, and a back press must end by finishing the activity.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("onActivityResult\n", logs("FacebookMan"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceInfo() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB, 4294967296 bytes; the bridge reports the booleans isPad and
        // isNotchScreen as 0 or 1.
        memory.totalMem = 4L << 30;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertEquals("1.0.5", getVersion());
        assertEquals("GooglePlay", getChannelName());
        assertEquals(Build.MODEL, getDeviceModel());
        assertEquals(Build.MANUFACTURER, getManufacturer());
        assertEquals(Build.VERSION.RELEASE, getOSVersion());
        assertEquals("Android", getOSType());
        assertEquals("English", getLanguage());
        assertEquals("5f2c9a", getAndroidId());
        assertEquals("5f2c9a", getDeviceId());
        assertEquals(4L << 30, getTotalMemory());
        assertEquals(0, isPad());
        assertEquals(0, isNotchScreen());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletIsPad() {
        // The xlarge qualifier sets screen size XLARGE, which isPad counts as a pad.
        assertEquals(1, isPad());
    }

    private long vibrated(Runnable call) {
        call.run();
        // Reads the duration of the latest vibration the shadow recorded.
        return shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds();
    }

    @Test
    public void vibration() {
        long vibrateLong = vibrated(() -> vibrateLong());
        long vibrateShort = vibrated(() -> vibrateShort());
        long light = vibrated(() -> vibrate("light"));
        long moreLight = vibrated(() -> vibrate("soft"));
        // Only the order of strengths is asserted, strictly falling and above zero, not exact
        // durations.
        assertTrue(vibrateLong > vibrateShort && vibrateShort > light && light > moreLight && moreLight > 0);
    }

    @Test
    public void rateAndMarket() {
        launchRate();
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store page for the game's own package id.
        assertEquals("market://details?id=com.dratevia.drawtohome", rate.getDataString());
        openApplicationMarket("com.dratevia.other");
        assertEquals("market://details?id=com.dratevia.other", started().getDataString());
    }

    @Test
    public void gdpr() {
        // Launch already logged the same two UMP lines, so clearing first makes the equality check
        // see only this call.
        ShadowLog.clear();
        checkGDPR();
        assertEquals("consent info updated\nconsent form dismissed\n", logs("UMP"));
    }

    @Test
    public void loginWithFacebook() throws JSONException {
        // No current token forces the login screen; cancelling it must answer success false with
        // the cancel message.
        AccessToken.setCurrentAccessToken(null);
        facebookLogin();
        Intent login = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(login, Activity.RESULT_CANCELED, null);
        JSONObject cancelled = answer("onFacebookLoginResponse");
        assertFalse(cancelled.getBoolean("success"));
        assertEquals("User canceled", cancelled.getString("message"));

        facebookLogin();
        login = shadow.getNextStartedActivityForResult().intent;
        // A result carrying token and user id must answer success with both echoed back.
        shadow.receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "EAAtoken").putExtra("user_id", "1042"));
        JSONObject profile = answer("onFacebookLoginResponse");
        assertTrue(profile.getBoolean("success"));
        assertEquals("EAAtoken", profile.getString("token"));
        assertEquals("1042", profile.getString("id"));

        // With a token now stored, login answers success without starting any activity; clearing
        // logs ensures the answer read is the new one.
        ShadowLog.clear();
        facebookLogin();
        assertNull(shadow.getNextStartedActivityForResult());
        assertTrue(answer("onFacebookLoginResponse").getBoolean("success"));
    }

    @Test
    public void shareOnFacebook() throws JSONException {
        facebookShare("https://example.com/drawing/7", "My drawing", "#drawtohome");
        // The shared link travels as the intent's text extra.
        Intent share = shadow.getNextStartedActivityForResult().intent;
        assertEquals("https://example.com/drawing/7", share.getStringExtra(Intent.EXTRA_TEXT));
        shadow.receiveResult(share, Activity.RESULT_OK, new Intent().putExtra("post_id", "77"));
        JSONObject shared = answer("onFacebookShareResponse");
        assertTrue(shared.getBoolean("success"));
        assertEquals("Share Success", shared.getString("message"));

        facebookShare("https://example.com/drawing/8", "My drawing", "#drawtohome");
        share = shadow.getNextStartedActivityForResult().intent;
        // A cancelled result with an error extra must answer failure carrying that error text.
        shadow.receiveResult(share, Activity.RESULT_CANCELED, new Intent().putExtra("error", "offline"));
        JSONObject failed = answer("onFacebookShareResponse");
        assertFalse(failed.getBoolean("success"));
        assertEquals("Share Error:offline", failed.getString("message"));
    }

    @Test
    public void analytics() {
        trackEvent("level_end", "{\"level\":3}");
        // Malformed params still produce the event, with an empty map.
        trackEvent("broken", "{level");
        idle();
        // Set after the first two events, so the player value appears only on later ones.
        setTrackValue("player", "p9");
        missionFailed("m7", "boss");
        trackError("oops");
        trackJSError("TypeError", "x is undefined", "main.js:1");
        for (String tag : new String[] {"TalkingData", "Umeng"}) {
            String events = logs(tag);
            assertTrue(events.contains("onEvent level_end {level=3}\n"));
            assertTrue(events.contains("onEvent broken {}\n"));
            assertTrue(events.contains("onEvent missionFailed {cause=boss, missionId=m7, player=p9}\n"));
        }
        // Bugly receives errors only; the JS error arrives as name, colon, message, newline,
        // traceback.
        assertTrue(logs("Bugly").endsWith("exception oops\nexception TypeError: x is undefined\nmain.js:1\n"));
    }

    @Test
    public void ads() {
        showBannerAd("bottom");
        // Banner state changes only after the main looper runs, hence the idles before each query.
        idle();
        assertEquals(1, isShowBannerAd("bottom"));
        removeBannerAd("bottom");
        idle();
        assertEquals(0, isShowBannerAd("bottom"));
        assertEquals(1, isInterstitialAdReady("level"));
        showInterstitalAd("level");
        assertEquals(1, isRewardVideoReady());
        showRewardVideoAd("coins");
        assertEquals(1, isNativeAdReady("menu"));
        showNativeAd("menu", 10, 20);
        idle();
        assertEquals(1, isShowNativeAd("menu"));
        removeNativeAd("menu");
        // The ad channel's log must list each show and remove in call order, native position
        // included.
        assertEquals("showBannerAds bottom\nremoveBannerAds bottom\nshowInterstitial level\nshowRewardVideoAd coins\n"
                + "showNativeAd menu at 10,20\nremoveNativeAd menu\n", logs("Uparpu"));
        assertEquals(0, isShowNativeAd("menu"));
    }

    @Test
    public void adWeights() {
        // Weight 0 leaves no weighted channel, so nothing is ready. The malformed table that
        // follows is ignored, keeping weight 0 in force. Weight 2 makes the channel selectable
        // again.
        setRewardAdWeightConfig("{\"uparpu\":0}");
        assertEquals(0, isRewardVideoReady());
        setRewardAdWeightConfig("{uparpu");
        assertEquals(0, isRewardVideoReady());
        setRewardAdWeightConfig("{\"uparpu\":2}");
        assertEquals(1, isRewardVideoReady());
    }

    @Test
    public void purchases() throws JSONException {
        purchase("gems_100");
        getProductsInfo("gems_100,gems_500");
        consume("order-5");
        getUnverifiedReceiptList();
        restoreTransactions();
        // Every call answers through its own NativeCallBack line; here the purchase fails and both
        // receipt lists are empty.
        JSONObject purchase = answer("onPurchaseResponse");
        assertFalse(purchase.getBoolean("success"));
        assertEquals("gems_100", purchase.getString("productId"));
        assertEquals("gems_100,gems_500", answer("onProductsInfoResponse").getString("skus"));
        assertEquals("order-5", answer("onConsumeResponse").getString("purchaseId"));
        assertEquals(0, answer("onUnverifiedReceiptListResponse").getJSONArray("receipts").length());
        assertEquals(0, answer("onRestoreTransactionsResponse").getJSONArray("transactions").length());
    }

    @Test
    public void share() {
        systemShare("/sdcard/drawing.png", "Look at my drawing");
        // The chooser intent wraps the actual send intent in EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Look at my drawing", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File("/sdcard/drawing.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // An empty file name must give a plain-text share with no stream extra.
        systemShare("", "Play Draw to Home");
        send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        sendEmail("player@example.com", "Feedback", "Great game");
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:player@example.com", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Great game", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void audioLevel() {
        // One-element array so the anonymous source can read an amplitude the test changes between
        // reads.
        short[] amplitude = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    // Alternating ±amplitude makes every sample's square amplitude², so the level
                    // is 10·log10(1 + amplitude²).
                    audioData[offset + i] = (short) (i % 2 == 0 ? amplitude[0] : -amplitude[0]);
                }
                return size;
            }
        });
        captureAudio();
        idle();
        double silence = getAudioDecible();
        amplitude[0] = 300;
        double quiet = getAudioDecible();
        amplitude[0] = 20000;
        // The source was set statically on the shadow, so the recorder that reCaptureAudio
        // rebuilds reads from it too.
        reCaptureAudio();
        double loud = getAudioDecible();
        // Amplitudes 0, 300 and 20000 give about 0, 49.5 and 86.0 dB, so the readings rise
        // strictly.
        assertEquals(0, silence, 0);
        assertTrue(quiet > silence && loud > quiet);
    }
}
