/*
 * TalkingData backend that forwards events with their parameter map to TCAgent and drops error
 * messages.
 */
package com.solvobex.analytics;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class OneTalkingDataAnalytics implements IOneAnalytics {
    /**
     * Set by initAppInfo and passed with every event, so init must come first.
     */
    private Context mContext;

    @Override
    public void initAppInfo(Context context, String appId, String channel) {
        mContext = context;
        TCAgent.init(context, appId, channel);
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        TCAgent.onEvent(mContext, name, params);
    }

    @Override
    public void trackError(String message) {
    }
}
