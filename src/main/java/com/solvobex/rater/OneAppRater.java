/*
 * Sends the player to the store page of this app's own package.
 */
package com.solvobex.rater;

import com.solvobex.onesdk.OneSDK;

public class OneAppRater {
    public static void launchAppRater() {
        OneSDK.openApplicationMarket(OneSDK.getActivity().getPackageName());
    }
}
