// Stand-in for Facebook's SDK: the Graph service is not here, so "me" is answered from the token alone.
package com.facebook;

import android.os.Bundle;

import java.util.Collections;

import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * Parameters are ignored here.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * Calls back synchronously from the token alone; the real SDK queries the server in the
     * background.
     */
    public void executeAsync() {
        if (mToken.isExpired()) {
            mCallback.onCompleted(null, new GraphResponse(new FacebookRequestError("Access token has expired")));
        } else {
            mCallback.onCompleted(new JSONObject(Collections.singletonMap("id", mToken.getUserId())),
                    new GraphResponse(null));
        }
    }
}
