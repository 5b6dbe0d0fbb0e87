package com.solvobex.payment;

/**
 * One billing backend. Results come back asynchronously rather than as return values.
 */
public interface IOnePaymentChannel {
    void purchase(String productId);

    void requestProducts(String skus);

    void consume(String purchaseId);

    void getUnverifiedReceiptList();

    void restoreTransactions();
}
