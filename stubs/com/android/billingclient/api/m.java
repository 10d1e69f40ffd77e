package com.android.billingclient.api;

/**
 * Stand-in for the billing library's product details: k() product id, h() price text.
 */
public class m {
    private final String mProductID;
    private final String mPriceText;

    public m(String productID, String priceText) {
        mProductID = productID;
        mPriceText = priceText;
    }

    public String k() {
        return mProductID;
    }

    public String h() {
        return mPriceText;
    }
}
