// Stand-in for Bugly's crash reporter: the init and the reported errors are logged under the tag "Bugly".
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "init appId:" + appId);
    }

    public static void postCatchedException(Throwable throwable) {
        Log.i("Bugly", "exception " + throwable.getMessage());
    }
}
