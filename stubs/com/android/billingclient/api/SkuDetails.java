// Stand-in for Play Billing's SkuDetails: only named as a type by the app.
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {}
}
