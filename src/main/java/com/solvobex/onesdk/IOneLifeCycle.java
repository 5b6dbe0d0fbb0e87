/*
 * Activity callbacks that OneSDK relays to each registered component; back press and activity
 * result return whether that component handled them.
 */
package com.solvobex.onesdk;

import android.content.Intent;
import android.os.Bundle;

public interface IOneLifeCycle {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    boolean onBackPressed();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
