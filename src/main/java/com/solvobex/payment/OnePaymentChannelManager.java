/*
 * Relays each payment request to every channel in its list, in list order; the methods return
 * nothing, so no result comes back through this class.
 */
package com.solvobex.payment;

import java.util.ArrayList;
import java.util.List;

public class OnePaymentChannelManager {
    private static OnePaymentChannelManager mInstance = null;
    /**
     * Replaced wholesale by setChannels, which keeps the caller's list; empty until then, so
     * requests do nothing. With two channels, one purchase call reaches both.
     */
    private List<IOnePaymentChannel> mChannels = new ArrayList<>();

    public static OnePaymentChannelManager getInstance() {
        if (mInstance == null) {
            mInstance = new OnePaymentChannelManager();
        }
        return mInstance;
    }

    public void setChannels(List<IOnePaymentChannel> channels) {
        mChannels = channels;
    }

    public void purchase(String productId) {
        for (IOnePaymentChannel channel : mChannels) {
            channel.purchase(productId);
        }
    }

    public void requestProducts(String skus) {
        for (IOnePaymentChannel channel : mChannels) {
            channel.requestProducts(skus);
        }
    }

    public void consume(String purchaseId) {
        for (IOnePaymentChannel channel : mChannels) {
            channel.consume(purchaseId);
        }
    }

    public void getUnverifiedReceiptList() {
        for (IOnePaymentChannel channel : mChannels) {
            channel.getUnverifiedReceiptList();
        }
    }

    public void restoreTransactions() {
        for (IOnePaymentChannel channel : mChannels) {
            channel.restoreTransactions();
        }
    }
}
