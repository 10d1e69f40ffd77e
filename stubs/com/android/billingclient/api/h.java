package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase: g() product id, a() order id, d() purchase time in
 * ms, b() the original data and c() the store's signature of it.
 */
public class h {
    private final String mProductID;
    private final String mOrderID;
    private final long mPurchaseTime;
    private final String mOriginalData;
    private final String mSignature;

    public h(String productID, String orderID, long purchaseTime, String originalData, String signature) {
        mProductID = productID;
        mOrderID = orderID;
        mPurchaseTime = purchaseTime;
        mOriginalData = originalData;
        mSignature = signature;
    }

    public String g() {
        return mProductID;
    }

    public String a() {
        return mOrderID;
    }

    public long d() {
        return mPurchaseTime;
    }

    public String b() {
        return mOriginalData;
    }

    public String c() {
        return mSignature;
    }
}
