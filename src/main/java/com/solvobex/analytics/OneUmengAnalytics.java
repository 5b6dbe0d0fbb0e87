/*
 * Umeng backend: init configures the SDK as a phone app with the given key and channel, events go
 * to MobclickAgent.onEvent and errors to reportError.
 */
package com.solvobex.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class OneUmengAnalytics implements IOneAnalytics {
    /**
     * Saved at init for every later event and error call.
     */
    private Context mContext;

    @Override
    public void initAppInfo(Context context, String appId, String channel) {
        mContext = context;
        UMConfigure.init(context, appId, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        MobclickAgent.onEvent(mContext, name, params);
    }

    @Override
    public void trackError(String message) {
        MobclickAgent.reportError(mContext, message);
    }
}
