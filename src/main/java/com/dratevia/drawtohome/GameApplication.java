/*
 * Starts the multidex-enabled application and initialises the Umeng SDK for phone devices once,
 * when the process starts.
 */
package com.dratevia.drawtohome;

import androidx.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;

public class GameApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
    }
}
