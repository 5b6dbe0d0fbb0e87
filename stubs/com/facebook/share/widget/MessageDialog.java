// Stand-in for Facebook's Messenger share dialog: shares the way the share dialog does.
package com.facebook.share.widget;

import android.app.Activity;

public class MessageDialog extends ShareDialog {
    public MessageDialog(Activity activity) {
        super(activity);
    }
}
