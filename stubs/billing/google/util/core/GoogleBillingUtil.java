/*
 * Imitates the billing helper with no store behind it: build reports setup and the catalog entries
 * for the registered skus at once, a purchase fails unless sIsPaid is set, and otherwise it is
 * made here and kept as owned, an accepted in-app one being consumed at once while subscriptions
 * stay owned.
 */
package billing.google.util.core;

import android.app.Activity;

import com.android.billingclient.api.h;
import com.android.billingclient.api.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the billing helper and the store behind it. The store answers unpaid: a purchase
 * fails. Its catalog is empty and it is unpaid unless code among the tests sets sCatalog and
 * sIsPaid; a paid purchase is made here, signed by nobody, and held as owned until consumed.
 */
public class GoogleBillingUtil {
    public enum ListenerTag {
        PURCHASE
    }

    /** Product id to price text: what the store sells. */
    public static final Map<String, String> sCatalog = new HashMap<>();
    public static boolean sIsPaid = false;

    private static final GoogleBillingUtil sInstance = new GoogleBillingUtil();
    private static String[] sInAppSkus = new String[0];
    private static String[] sSubsSkus = new String[0];

    private GoogleBillingListener mListener;
    private final List<h> mOwnedInApp = new ArrayList<>();
    private final List<h> mOwnedSubs = new ArrayList<>();

    public static void setSkus(String[] inAppSkus, String[] subsSkus) {
        sInAppSkus = inAppSkus;
        sSubsSkus = subsSkus;
    }

    public static GoogleBillingUtil getInstance() {
        return sInstance;
    }

    public GoogleBillingUtil addOnGoogleBillingListener(Activity activity, GoogleBillingListener listener) {
        mListener = listener;
        return this;
    }

    public void build(Activity activity) {
        mListener.onSetupSuccess();
        mListener.onQuerySuccess("inapp", details(sInAppSkus), true);
        mListener.onQuerySuccess("subs", details(sSubsSkus), true);
    }

    private List<m> details(String[] skus) {
        List<m> list = new ArrayList<>();
        for (String sku : skus) {
            if (sCatalog.containsKey(sku)) {
                list.add(new m(sku, sCatalog.get(sku)));
            }
        }
        return list;
    }

    public void purchaseInApp(Activity activity, String sku) {
        purchase("inapp", sku, mOwnedInApp);
    }

    public void purchaseSubs(Activity activity, String sku) {
        purchase("subs", sku, mOwnedSubs);
    }

    private void purchase(String skuType, String sku, List<h> owned) {
        if (!sIsPaid) {
            mListener.onFail(ListenerTag.PURCHASE, true);
            return;
        }
        String orderID = "GPA." + UUID.randomUUID();
        long purchaseTime = System.currentTimeMillis();
        String originalData = String.format("{\"orderId\":\"%s\",\"productId\":\"%s\",\"purchaseTime\":%d}", orderID, sku, purchaseTime);
        h purchase = new h(sku, orderID, purchaseTime, originalData, "");
        owned.add(purchase);
        if (mListener.onPurchaseSuccess(skuType, purchase, true) && owned == mOwnedInApp) {
            consume(purchase);
        }
    }

    private void consume(h purchase) {
        mOwnedInApp.remove(purchase);
        mListener.onConsumeSuccess(purchase.a(), true);
    }

    public void queryPurchases(Activity activity) {
        for (h purchase : new ArrayList<>(mOwnedInApp)) {
            if (mListener.onRecheck(purchase, true)) {
                consume(purchase);
            }
        }
        for (h purchase : mOwnedSubs) {
            mListener.onRecheck(purchase, true);
        }
    }

    public void restorePurchases(Activity activity) {
        queryPurchases(activity);
    }
}
