/*
 * Keeps the ad channels by name and one JSON weight table per ad format. For a placement, it picks
 * a ready channel at random in proportion to the channel's weight. Channels arrive through
 * addChannels and tables through the four typed setters. trySelectAdChannel reads both afresh on
 * each call.
 */
package com.solvobex.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OneAdManager {
    private static String TAG = "OneAdManager";
    private static OneAdManager mInstance = null;
    /**
     * Insertion-ordered, so selection walks channels in registration order; a repeated name
     * replaces the old channel in its old slot.
     */
    private final Map<String, OneAdChannel> mChannels = new LinkedHashMap<>();
    private final Map<OneAdType, JSONObject> mWeightConfigs = new EnumMap<>(OneAdType.class);
    private final Random mRandom = new Random();

    public static OneAdManager getInstance() {
        if (mInstance == null) {
            mInstance = new OneAdManager();
        }
        return mInstance;
    }

    public void addChannels(List<OneAdChannel> channels) {
        for (OneAdChannel channel : channels) {
            mChannels.put(channel.getName(), channel);
        }
    }

    public OneAdChannel getChannel(String name) {
        return mChannels.get(name);
    }

    public void setInterstitialAdWeightConfig(String config) {
        setWeightConfig(OneAdType.AD_TYPE_INTERSTITIAL, config);
    }

    public void setBannerAdWeightConfig(String config) {
        setWeightConfig(OneAdType.AD_TYPE_BANNER, config);
    }

    public void setRewardAdWeightConfig(String config) {
        setWeightConfig(OneAdType.AD_TYPE_REWARDED_VIDEO, config);
    }

    public void setNativeAdWeightConfig(String config) {
        setWeightConfig(OneAdType.AD_TYPE_NATIVE_AD, config);
    }

    private void setWeightConfig(OneAdType type, String config) {
        try {
            mWeightConfigs.put(type, new JSONObject(config));
        } catch (JSONException e) {
            Log.w(TAG, "bad weight config for " + type + ": " + config, e);
        }
    }

    public OneAdChannel trySelectAdChannel(OneAdType type, String placement) {
        JSONObject config = mWeightConfigs.get(type);
        List<OneAdChannel> ready = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        double total = 0;
        for (OneAdChannel channel : mChannels.values()) {
            // With no table every channel weighs 1; with a table, an unlisted channel weighs 0 and
            // is skipped, and isAdReady is asked only of positively weighted channels.
            double weight = config == null ? 1 : config.optDouble(channel.getName(), 0);
            if (weight > 0 && channel.isAdReady(placement)) {
                ready.add(channel);
                weights.add(weight);
                total += weight;
            }
        }
        // Example: weights 1 and 3 give total 4; a pick of 2.5 minus 1 is 1.5, minus 3 is -1.5, so
        // the second channel wins, as it does for any pick in [1, 4).
        double pick = mRandom.nextDouble() * total;
        for (int i = 0; i < ready.size(); i++) {
            pick -= weights.get(i);
            if (pick < 0) {
                return ready.get(i);
            }
        }
        // Reached when no channel is both weighted and ready, as total is then 0 and the list
        // empty.
        return null;
    }
}
