// Stand-in for Umeng's common SDK set-up: the init calls are logged under the tag "Umeng".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("Umeng", "preInit deviceType:" + deviceType);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init appKey:" + appKey + ",channel:" + channel);
    }
}
