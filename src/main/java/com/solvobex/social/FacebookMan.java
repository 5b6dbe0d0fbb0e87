/*
 * Wraps Facebook login, profile lookup and link sharing behind a lazily created single instance,
 * and reports outcomes to the game as JSON strings through OneSDK.SendMessage under
 * onFacebookLoginResponse or onFacebookShareResponse. initContext must run before login or share,
 * because it creates the CallbackManager and the dialogs those calls rely on. Results from the
 * login and share screens come back through onActivityResult, which hands them to the
 * CallbackManager so the registered callbacks fire. Of the IOneLifeCycle hooks, only
 * onActivityResult does any work.
 */
package com.solvobex.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.solvobex.onesdk.IOneLifeCycle;
import com.solvobex.onesdk.OneSDK;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookMan implements IOneLifeCycle {
    private static String TAG = "FacebookMan";
    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static FacebookMan mInstance = null;
    /**
     * Activity used to build the dialogs and to launch the login screen.
     */
    private Activity mContext = null;
    /**
     * Routes activity results to the share and login callbacks registered on it; it stays null
     * until initContext runs.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private MessageDialog messageDialog;

    public static FacebookMan getInstance() {
        if(mInstance == null) {
            mInstance = new FacebookMan();
        }
        return mInstance;
    }

    public void initContext(Activity context) {
        mContext = context;
        callbackManager = CallbackManager.Factory.create();

        // One callback serves both dialogs: success, cancel and error each end in onShareEnd, with
        // success true only for onSuccess.
        FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d(TAG, "share onSuccess:" + result.toString());
                onShareEnd(true, "Share Success");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "share onCancel");
                onShareEnd(false, "User Canceled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "share onError:" + error.getMessage());
                onShareEnd(false, "Share Error:" + error.getMessage());
            }
        };

        shareDialog = new ShareDialog(mContext);
        shareDialog.registerCallback(callbackManager, callback);

        messageDialog = new MessageDialog(mContext);
        messageDialog.registerCallback(callbackManager, callback);
    }

    /**
     * Logged in means a current access token exists and has not expired, so an expired cached
     * token counts as logged out.
     */
    public boolean isLogin() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if(token != null && !token.isExpired()) {
            return true;
        }
        return false;
    }

    public void login() {
        // A valid token skips the login screen and goes straight to the profile request.
        if(isLogin()) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            requestProfile(token);
        } else {
            // Registered on the shared CallbackManager before the login screen opens, so the
            // result delivered to onActivityResult reaches this callback.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    Log.d(TAG, "onSuccess");
                    requestProfile(result.getAccessToken());
                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "onCancel");
                    try {
                        // Cancel and error both report a failed login that carries only a message,
                        // e.g. {"message":"User canceled","success":false}, plus a token field if
                        // one is still cached.
                        JSONObject result = new JSONObject();
                        result.put("message", "User canceled");
                        onGetProfile(false, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d(TAG, "onError:" + error.getMessage());
                    try {
                        JSONObject result = new JSONObject();
                        result.put("message", error.getMessage());
                        onGetProfile(false, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("public_profile", "email"));
        }
    }

    void requestProfile(AccessToken token) {
        // Requests the current user from the Graph API; the callback runs when the asynchronous
        // request completes.
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.d(TAG, "onCompleted object:" + object);
                // A Graph error replaces the reply with a message-only failure, while on success
                // the user object is forwarded unchanged.
                if(response.getError() != null) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("message", response.getError().getErrorMessage());
                        onGetProfile(false, result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    onGetProfile(true, object);
                }
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }
    /**
     * Adds the success flag, and the current token string when one exists, to the given object in
     * place before sending, so a successful reply holds the requested fields plus "success":true
     * and "token".
     */
    void onGetProfile(boolean result, JSONObject data) {
        try {
            data.put("success", result);
            AccessToken token = AccessToken.getCurrentAccessToken();
            if(token != null) {
                data.put("token", token.getToken());
            }
            OneSDK.SendMessage("onFacebookLoginResponse", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void share(String url, String imageStr, String hashTag) {
        Log.d(TAG, "share start:" + url + ",imageStr:" + imageStr);
        // When link content cannot be shown, the game is told at once with a failed result and no
        // dialog opens.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag(hashTag).build())
                    .build();
            // AUTOMATIC lets the SDK choose how the dialog is presented; the outcome arrives later
            // through the callback set up in initContext.
            shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
        }
        else {
            Log.d(TAG, "share photo not supported");
            onShareEnd(false, "Share Not Supported");
        }
    }

    /**
     * Sends {"success":result,"message":msg}; if building the JSON throws, the stack trace is
     * printed and nothing is sent.
     */
    void onShareEnd(boolean result, String msg) {
        try {
            JSONObject data = new JSONObject();
            data.put("success", result);
            data.put("message", msg);
            OneSDK.SendMessage("onFacebookShareResponse", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle hooks have no work to do, and onBackPressed returns false so back presses
     * are never consumed here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // Passes every result to the CallbackManager, which hands it to the matching login or
        // share callback; false is returned whether or not one matched.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
