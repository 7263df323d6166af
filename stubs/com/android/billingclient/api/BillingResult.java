// Stand-in for Google Play Billing (com.android.billingclient.api.BillingResult).
package com.android.billingclient.api;

public final class BillingResult {
}
