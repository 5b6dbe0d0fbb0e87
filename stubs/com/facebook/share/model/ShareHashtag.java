// Stand-in for Facebook's sharing: a hashtag of shared content.
package com.facebook.share.model;

public class ShareHashtag {
    private String mHashtag;

    public String getHashtag() {
        return mHashtag;
    }

    public static class Builder {
        private final ShareHashtag mHashtag = new ShareHashtag();

        public Builder setHashtag(String hashtag) {
            mHashtag.mHashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            // Returns the same instance each call, so later setters change built objects.
            return mHashtag;
        }
    }
}
