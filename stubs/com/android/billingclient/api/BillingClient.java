// Stand-in for the billing service's client, which is not served here. It keeps its own store in
// the app's data: a product query answers with the products asked for, a purchase query with what
// was bought, and a billing flow ends unpaid. Only a test's own call, reportPurchase, buys.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import billing.PurchaseQueryParams;
import billing.PurchasesUpdateListener;
import billing.BillingSetupListener;

public final class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_UNAVAILABLE = 2;

    /** A test sets this to have connections refused. */
    public static boolean refuseConnection;
    private static BillingClient latest;

    private final PurchasesUpdateListener listener;
    private final SharedPreferences store;
    private final List<String> launchedProducts = new ArrayList<>();
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdateListener listener) {
        this.listener = listener;
        store = context.getSharedPreferences("billing-stand-in", Context.MODE_PRIVATE);
        latest = this;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** The client built last, for a test to act on. */
    public static BillingClient latest() {
        return latest;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingSetupListener setupListener) {
        ready = !refuseConnection;
        setupListener.onSetupFinished(new BillingResult(ready ? OK : SERVICE_UNAVAILABLE));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId));
        }
        responseListener.onProductDetailsResponse(new BillingResult(OK), details);
    }

    /** The flow opens and ends unpaid: the listener hears USER_CANCELED and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            launchedProducts.add(product.productDetails.getProductId());
        }
        listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null);
        return new BillingResult(OK);
    }

    public List<String> getLaunchedProducts() {
        return launchedProducts;
    }

    public void queryPurchasesAsync(PurchaseQueryParams params,
                                    PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(OK), bought(params.getProductType()));
    }

    private List<Purchase> bought(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String productId : store.getStringSet(productType, new HashSet<>())) {
            purchases.add(new Purchase(productId));
        }
        return purchases;
    }

    /** A test's own call: the user buys the in-app product, and the listener is told. */
    public void reportPurchase(String productId) {
        Set<String> products = new HashSet<>(store.getStringSet("inapp", new HashSet<>()));
        products.add(productId);
        store.edit().putStringSet("inapp", products).commit();
        listener.onPurchasesUpdated(new BillingResult(OK), bought("inapp"));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdateListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
