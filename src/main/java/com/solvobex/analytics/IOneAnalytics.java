/*
 * Analytics backend contract: initialise with app id and channel, then accept named events and
 * error messages.
 */
package com.solvobex.analytics;

import android.content.Context;

import java.util.Map;

public interface IOneAnalytics {
    void initAppInfo(Context context, String appId, String channel);

    void trackEvent(String name, Map<String, String> params);

    void trackError(String message);
}
