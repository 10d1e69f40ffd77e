package billing.google.util.core;

import com.android.billingclient.api.h;
import com.android.billingclient.api.m;

import java.util.List;

/**
 * Stand-in for the billing helper's listener. onRecheck and onPurchaseSuccess answer whether the
 * purchase was accepted; an accepted in-app purchase is consumed.
 */
public interface GoogleBillingListener {
    void onError(GoogleBillingUtil.ListenerTag tag, int responseCode, boolean isSelf);

    boolean onRecheck(h purchase, boolean isSelf);

    void onQuerySuccess(String skuType, List<m> detailsList, boolean isSelf);

    void onSetupSuccess();

    void onConsumeSuccess(String purchaseToken, boolean isSelf);

    void onFail(GoogleBillingUtil.ListenerTag tag, boolean isSelf);

    boolean onPurchaseSuccess(String skuType, h purchase, boolean isSelf);

    void onQueryHistory(List<h> purchasesList, boolean isSelf);

    void onBillingServiceDisconnected(boolean isSelf);
}
