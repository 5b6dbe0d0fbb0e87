// Stand-in for Facebook's sharing: the result of a share.
package com.facebook.share;

public interface Sharer {
    /**
     * Has no getPostId() as the SDK's Result does; the id shows only through toString.
     */
    class Result {
        private final String mPostId;

        public Result(String postId) {
            mPostId = postId;
        }

        @Override
        public String toString() {
            return "postId:" + mPostId;
        }
    }
}
