// Stand-in for Umeng's analytics SDK: events and errors are logged under the tag "Umeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.i("Umeng", "onEvent " + eventId + " " + new TreeMap<>(params));
    }

    public static void reportError(Context context, String error) {
        Log.i("Umeng", "reportError " + error);
    }
}
