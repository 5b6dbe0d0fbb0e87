/*
 * Launches the system share chooser for text with an optional picture, or an email draft, through
 * OneSDK's activity.
 */
package com.solvobex.share;

import android.content.Intent;
import android.net.Uri;

import com.solvobex.onesdk.OneSDK;

import java.io.File;

public class ShareManager {
    private static ShareManager mInstance = null;

    public static ShareManager getInstance() {
        if (mInstance == null) {
            mInstance = new ShareManager();
        }
        return mInstance;
    }

    public void systemShare(String picFileName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // An empty file name means a text-only share; a null one throws here.
        if (picFileName.isEmpty()) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picFileName)));
        }
        OneSDK.getActivity().startActivity(Intent.createChooser(intent, null));
    }

    public void sendEmail(String address, String subject, String body) {
        // The mailto: data limits the handlers to apps that take that scheme, with subject and
        // body as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        OneSDK.getActivity().startActivity(intent);
    }
}
