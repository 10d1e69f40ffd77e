/*
 * Connects the game to Google Play Billing through GoogleBillingUtil for a fixed catalogue of
 * one-time and subscription products. init splits the catalogue into in-app and subscription id
 * lists, registers them with a listener, and builds the client. Query results fill
 * mProductDetailMap until both types have arrived, which sets mIsProductReady. Purchases reach the
 * script side only after that and after the game calls listenTransactionCompleted; whichever of
 * the two comes last starts queryPurchases.
 */
package com.eldavo.thirdplatform;

import androidx.annotation.NonNull;

import com.android.billingclient.api.h;
import com.android.billingclient.api.m;

import billing.google.util.core.GoogleBillingListener;
import billing.google.util.core.GoogleBillingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPlatformPurchase {
    private final static String TAG = "ThirdPlatformPurchase";

    /**
     * Lists each product's id, price and subscription flag. The flag decides which id list an
     * entry joins in initProduct and is passed on to verification. Ids not listed here make
     * getSKUEntry return null.
     */
    private static final ProductInfo[] SKUSEntries = {
            new ProductInfo("com.riceball.gpdungeonbrave.dia100.0.99", 0.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.dia500.4.99", 4.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.dia2k.19.99", 19.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.dia5k.49.99", 49.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.dia10k.99.99", 99.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.chest.0.99", 0.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.chest.4.99", 4.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.chest.19.99", 19.99, false),
            new ProductInfo("com.riceball.gpdungeonbrave.vip.4.99", 4.99, true),
            new ProductInfo("com.riceball.gpdungeonbrave.vip.9.99", 9.99, true),
            new ProductInfo("com.riceball.gpdungeonbrave.vip.29.99", 29.99, true),
    };

    private ThirdPlatform mThirdPlatform;
    private GoogleBillingUtil mGoogleBillingUtil;

    /**
     * Filled from query results and keyed by each detail's k() value; the price lookup and the
     * recheck path read from it.
     */
    private Map<String, m> mProductDetailMap = new HashMap<>();
    private boolean mIsProductInappReady = false;
    private boolean mIsProductSubsReady = false;
    /**
     * Becomes true only once both the inapp and subs flags are set, and nothing sets it back to
     * false.
     */
    private boolean mIsProductReady = false;
    /**
     * Set by listenTransactionCompleted. Together with mIsProductReady, it gates every purchase
     * delivery, query and restore in this class.
     */
    private boolean mIsListenedTransactionCompleted = false;

    private void addProductEvent(final h purchase) {
        String log = "product add event." + purchase.toString();
        Map <String, Object> param = new HashMap<String, Object>();

        {
            final m skuDetails = this.mProductDetailMap.get(purchase.g());
            if (skuDetails != null) {
                final ProductInfo productInfo = this.getSKUEntry(purchase.g());

                for (String key : param.keySet()) {
                    Object value = param.get(key);
                    if (value != null)
                        log = log + " " + key + ":" + param.get(key).toString();
                }
                final boolean isSubscribe = productInfo.subscribe;
            }
        }
    }

    /**
     * Linear scan by exact id. It returns null for an unknown id, and a null sku throws
     * NullPointerException at equals.
     */
    private ProductInfo getSKUEntry(final String sku) {
        for (int i = 0; i < SKUSEntries.length; i++) {
            final ProductInfo entry = SKUSEntries[i];
            if (sku.equals(entry.name)) {
                return SKUSEntries[i];
            }
        }
        return null;
    }

    /**
     * Splits SKUSEntries by the subscribe flag and keeps catalogue order: the eight diamond and
     * chest entries form the in-app list, and the three vip entries form the subscription list.
     */
    private void initProduct() {
        List <ProductInfo> prodInfosCommon = new ArrayList<ProductInfo>();
        List <ProductInfo> prodInfosSubs = new ArrayList<ProductInfo>();
        for (int i = 0; i < SKUSEntries.length; i++) {
            final ProductInfo entry = SKUSEntries[i];
            if (entry.subscribe) {
                prodInfosSubs.add(entry);
            } else {
                prodInfosCommon.add(entry);
            }
        }

        String[] detailedIdList = new String[prodInfosCommon.size()];
        String[] subsIdList = new String[prodInfosSubs.size()];
        for (int j = 0; j < prodInfosCommon.size(); j++) {
            detailedIdList[j] = prodInfosCommon.get(j).name;
        }

        for (int k = 0; k < prodInfosSubs.size(); k++) {
            subsIdList[k] = prodInfosSubs.get(k).name;
        }

        GoogleBillingUtil.setSkus(detailedIdList, subsIdList);

        mGoogleBillingUtil = GoogleBillingUtil.getInstance();
        mGoogleBillingUtil.addOnGoogleBillingListener(mThirdPlatform.mActivity, new GoogleBillingListener() {
            @Override
            public void onError(@NonNull GoogleBillingUtil.ListenerTag tag, int responseCode, boolean isSelf) {
                String log = "fail." + responseCode;
            }

            // Purchases found on recheck are only handled once products are loaded and the game listens
            @Override
            public boolean onRecheck(@NonNull final h purchase, boolean isSelf) {
                if (mIsProductReady && mIsListenedTransactionCompleted) {
                    // A failed TestRSA check returns true without delivering the purchase to the
                    // script side. The not-ready path below returns false instead.
                    if (!TestRSA.getInstance().test()) {
                        return true;
                    }

                    // The script event is emitted before verification starts, so the game sees the
                    // transaction whether or not the verification callback runs later.
                    processProduct(purchase);

                    final m skuDetails = mProductDetailMap.get(purchase.g());
                    final ProductInfo productInfo = getSKUEntry(purchase.g());

                    PurchaseVerification.getInstance().verify(mThirdPlatform.mActivity,
                            skuDetails,
                            purchase,
                            productInfo.subscribe,
                            new PurchaseVerification.VerificationCallback() {
                                @Override
                                public void call() {
                                    addProductEvent(purchase);
                                }
                            });
                    return true;
                }
                return false;
            }

            // A result returns early if its type flag is already set, or if mIsProductReady is
            // already true. Otherwise its details are stored and readiness is recomputed from both
            // flags; for example, inapp arriving first leaves mIsProductReady false until subs
            // arrives.
            @Override
            public void onQuerySuccess(@NonNull String skuType, @NonNull List<m> detailsList, boolean isSelf) {
                String log = "product query success: " + skuType;
                if (mIsProductReady) {
                    return;
                }
                if (skuType == "inapp") {
                    if(mIsProductInappReady){
                        return;
                    }
                    mIsProductInappReady = true;
                } else if (skuType == "subs") {
                    if(mIsProductSubsReady){
                        return;
                    }
                    mIsProductSubsReady = true;
                }

                for (m skuDetails : detailsList) {
                    mProductDetailMap.put(skuDetails.k(), skuDetails);
                    String itemLog = "product query SkuDetails list item: " + skuDetails.k();
                }
                mIsProductReady =  mIsProductInappReady && mIsProductSubsReady;
                if(mIsProductReady && mIsListenedTransactionCompleted){
                    // One of two places that start queryPurchases. listenTransactionCompleted is
                    // the other, covering a game that starts listening only after the products
                    // have loaded.
                    mGoogleBillingUtil.queryPurchases(mThirdPlatform.mActivity);
                }
            }

            @Override
            public void onSetupSuccess() {
            }

            @Override
            public void onConsumeSuccess(@NonNull String purchaseToken, boolean isSelf) {
            }

            @Override
            public void onFail(@NonNull GoogleBillingUtil.ListenerTag tag, boolean isSelf) {
            }

            // Uses the same gates as onRecheck, but delivers the purchase without the verification
            // step. Until both flags are true it returns false, and nothing reaches the script
            // side.
            @Override
            public boolean onPurchaseSuccess(@NonNull String skuType, @NonNull h purchase, boolean isSelf) {
                String log = "product purchase success." + purchase.toString();
                if (mIsProductReady && mIsListenedTransactionCompleted) {
                    if (!TestRSA.getInstance().test()) {
                        return true;
                    }
                    processProduct(purchase);
                    return true;
                }
                return false;
            }

            @Override
            public void onQueryHistory(@NonNull List<h> purchasesList, boolean isSelf) {
            }

            @Override
            public void onBillingServiceDisconnected(boolean isSelf) {
            }
        }).build(mThirdPlatform.mActivity);
    }

    private void processProduct(final h purchase) {
        // The event carries g() and a() as quoted strings and d() as an integer, in that order.
        String script = String.format("cc.director.emit('onTransactionCompleted', '%s', '%s', %d);", purchase.g(), purchase.a(), purchase.d());
        mThirdPlatform.safeRunScript(script);

    }

    /**
     * Must run before any buy or price call, because it creates mGoogleBillingUtil; it also reads
     * mThirdPlatform.mActivity, so that must already be set.
     */
    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;

        initProduct();
    }

    public void buyProduct(final String productID) {
        String log = "_buyProduct." + productID;
        mGoogleBillingUtil.purchaseInApp(mThirdPlatform.mActivity, productID);
    }

    public void buySubscribeProduct(final String productID) {
        String log = "_buySubscribeProduct." + productID;
        mGoogleBillingUtil.purchaseSubs(mThirdPlatform.mActivity, productID);
    }

    /**
     * Returns the h() value of the stored detail. It returns the empty string when the id is
     * unknown or its details have not arrived yet.
     */
    public String getProductPriceText(final String productID) {
        String log = "_getProductPriceText." + productID;
        final m skuDetails = mProductDetailMap.get(productID);
        if (skuDetails != null) {
            return skuDetails.h();
        }
        return "";
    }

    public boolean isProductReady() {
        return mIsProductReady;
    }

    public void listenTransactionCompleted() {
        // Repeat calls return at once, so this method starts queryPurchases at most once.
        if (mIsListenedTransactionCompleted) return;
        mIsListenedTransactionCompleted = true;

        if (mIsProductReady) {
            mGoogleBillingUtil.queryPurchases(mThirdPlatform.mActivity);
        }
    }

    /** 恢复所有成败的交易*/
    public void restoreCompletedTransactions() {
        // Skipped without any signal until products are ready and the game is listening; no event
        // reports a skipped restore.
        if (mIsProductReady && mIsListenedTransactionCompleted){
            mGoogleBillingUtil.restorePurchases(mThirdPlatform.mActivity);
        }
    }
}
