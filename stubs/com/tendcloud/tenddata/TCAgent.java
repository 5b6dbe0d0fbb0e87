// Stand-in for TalkingData's analytics SDK: the init and the events are logged under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class TCAgent {
    public static void init(Context context, String appId, String channel) {
        Log.i("TalkingData", "init appId:" + appId + ",channel:" + channel);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.i("TalkingData", "onEvent " + eventId + " " + new TreeMap<>(params));
    }
}
