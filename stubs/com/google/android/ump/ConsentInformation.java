// Stand-in for Google's consent SDK (UMP): the consent service is not here, so every info update succeeds.
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        Log.i("UMP", "consent info updated");
        // Called before returning, unlike the SDK, which answers later.
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
