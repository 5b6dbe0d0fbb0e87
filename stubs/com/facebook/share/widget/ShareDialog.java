// Stand-in for Facebook's share dialog: starts the share activity for result and reads the post id from its answer.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static final int REQUEST_CODE = 0xface + 1;
    private final Activity mActivity;

    public enum Mode { AUTOMATIC }

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> new Sharer.Result(data.getStringExtra("post_id")));
    }

    /**
     * The mode is ignored, and content without a hashtag throws here, unlike the SDK, where the
     * hashtag is optional.
     */
    public void show(ShareLinkContent content, Mode mode) {
        mActivity.startActivityForResult(new Intent("com.facebook.SHARE")
                .putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString())
                .putExtra("hashtag", content.getShareHashtag().getHashtag()), REQUEST_CODE);
    }
}
