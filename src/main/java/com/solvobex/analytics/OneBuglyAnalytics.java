/*
 * Bugly backend that reports errors only: init starts crash reporting, each error message is
 * posted as a caught exception, and events are dropped.
 */
package com.solvobex.analytics;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class OneBuglyAnalytics implements IOneAnalytics {
    @Override
    public void initAppInfo(Context context, String appId, String channel) {
        CrashReport.initCrashReport(context, appId, false);
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
    }

    @Override
    public void trackError(String message) {
        CrashReport.postCatchedException(new Throwable(message));
    }
}
