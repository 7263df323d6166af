// Stand-in for Google Play Billing (com.android.billingclient.api.Purchase): no purchase is ever made.
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {
    }
}
