/*
 * A Play Billing purchases-query listener whose callback ignores both the billing result and the
 * returned purchase list.
 */
package app.callback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class BillingResponseListener implements PurchasesResponseListener {
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
    }
}
