// Stand-in for Facebook's sharing: a link to share, with its hashtag.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private Uri mContentUrl;
    private ShareHashtag mShareHashtag;

    public Uri getContentUrl() {
        return mContentUrl;
    }

    public ShareHashtag getShareHashtag() {
        return mShareHashtag;
    }

    public static class Builder {
        private final ShareLinkContent mContent = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            mContent.mContentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            mContent.mShareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            // Returns the same instance each call, so later setters change what was built.
            return mContent;
        }
    }
}
