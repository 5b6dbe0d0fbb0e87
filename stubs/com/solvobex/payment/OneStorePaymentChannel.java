// Stand-in for store billing: the store is not here, so every call answers the game unpaid.
package com.solvobex.payment;

import com.solvobex.onesdk.OneSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneStorePaymentChannel implements IOnePaymentChannel {
    @Override
    public void purchase(String productId) {
        answer("onPurchaseResponse", "productId", productId);
    }

    @Override
    public void requestProducts(String skus) {
        answer("onProductsInfoResponse", "skus", skus);
    }

    @Override
    public void consume(String purchaseId) {
        answer("onConsumeResponse", "purchaseId", purchaseId);
    }

    @Override
    public void getUnverifiedReceiptList() {
        answer("onUnverifiedReceiptListResponse", "receipts", new JSONArray());
    }

    @Override
    public void restoreTransactions() {
        answer("onRestoreTransactionsResponse", "transactions", new JSONArray());
    }

    private void answer(String functionName, String key, Object value) {
        try {
            JSONObject data = new JSONObject();
            data.put("success", false);
            data.put("message", "Store billing is not available");
            data.put(key, value);
            OneSDK.SendMessage(functionName, data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
