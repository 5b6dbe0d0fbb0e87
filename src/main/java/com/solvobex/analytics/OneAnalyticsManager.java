/*
 * Fans analytics out to a list of backends, sending every event and error to each backend in list
 * order. Name-value pairs stored with setTrackValue are merged into every event before it goes
 * out. The typed helpers all funnel through track into trackEvent, so they share that merge and
 * fan-out.
 */
package com.solvobex.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OneAnalyticsManager {
    private static OneAnalyticsManager mInstance = null;
    /**
     * Replaced wholesale by setAnalyticses, which stores the caller's list itself; until then it
     * is empty and every call does nothing.
     */
    private List<IOneAnalytics> mAnalyticses = new ArrayList<>();
    /**
     * Values that ride along on every later event; a concurrent map, so a null name or value
     * throws.
     */
    private final Map<String, String> mTrackValues = new ConcurrentHashMap<>();

    public static OneAnalyticsManager getInstance() {
        if (mInstance == null) {
            mInstance = new OneAnalyticsManager();
        }
        return mInstance;
    }

    public void setAnalyticses(List<IOneAnalytics> analyticses) {
        mAnalyticses = analyticses;
    }

    public void setTrackValue(String name, String value) {
        mTrackValues.put(name, value);
    }

    public void trackEvent(String name, Map<String, String> params) {
        // Track values are copied first and params laid over them, so a param with the same name
        // wins for this event only and the stored values stay unchanged.
        Map<String, String> all = new HashMap<>(mTrackValues);
        all.putAll(params);
        for (IOneAnalytics analytics : mAnalyticses) {
            analytics.trackEvent(name, all);
        }
    }

    public void trackError(String message) {
        for (IOneAnalytics analytics : mAnalyticses) {
            analytics.trackError(message);
        }
    }

    public void trackJSError(String name, String message, String traceback) {
        // Joins into one message, e.g. TypeError, x is undefined and main.js:1 become "TypeError:
        // x is undefined", a newline, then "main.js:1".
        trackError(name + ": " + message + "\n" + traceback);
    }

    // Each typed call is an event named after it, with its arguments under their names.
    private void track(String event, Object... namesAndValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments alternate name, value; each value goes through String.valueOf, so 3 becomes
        // "3" and null becomes "null", and an odd count throws at the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
        }
        trackEvent(event, params);
    }

    public void trackLogin() {
        // Carries no params of its own, only the stored track values.
        track("trackLogin");
    }

    public void trackPurchase(String transactionId, int amountInCents, String itemType, String itemId, String receipt) {
        track("trackPurchase", "transactionId", transactionId, "amountInCents", amountInCents,
                "itemType", itemType, "itemId", itemId, "receipt", receipt);
    }

    public void trackStartProgression(String name, int progress) {
        track("trackStartProgression", "name", name, "progress", progress);
    }

    public void trackCompletedProgression(String name, int progress) {
        track("trackCompletedProgression", "name", name, "progress", progress);
    }

    public void trackFailProgression(String name, int progress) {
        track("trackFailProgression", "name", name, "progress", progress);
    }

    public void addVirtualCurrency(String currencyType, double amount) {
        // A double amount keeps its decimal form, e.g. 5 arrives as "5.0".
        track("addVirtualCurrency", "currencyType", currencyType, "amount", amount);
    }

    public void consumeVirtualCurrency(String currencyType, int amount, double price) {
        track("consumeVirtualCurrency", "currencyType", currencyType, "amount", amount, "price", price);
    }

    public void consumeItem(String itemId, int amount) {
        track("consumeItem", "itemId", itemId, "amount", amount);
    }

    public void trackChargeRequest(String orderId, String itemId, double price, String currencyType,
            double virtualCoinAmount, String paymentType) {
        track("trackChargeRequest", "orderId", orderId, "itemId", itemId, "price", price,
                "currencyType", currencyType, "virtualCoinAmount", virtualCoinAmount, "paymentType", paymentType);
    }

    public void trackChargeSuccess(String orderId) {
        track("trackChargeSuccess", "orderId", orderId);
    }

    public void missionBegan(String missionId) {
        track("missionBegan", "missionId", missionId);
    }

    public void missionCompleted(String missionId) {
        track("missionCompleted", "missionId", missionId);
    }

    public void missionFailed(String missionId, String cause) {
        track("missionFailed", "missionId", missionId, "cause", cause);
    }

    public void setPlayerLevel(int level) {
        track("setPlayerLevel", "level", level);
    }
}
