// Stand-in for Google's consent SDK (UMP): no form is required here, so it is dismissed at once with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i("UMP", "consent form dismissed");
        listener.onConsentFormDismissed(null);
    }
}
