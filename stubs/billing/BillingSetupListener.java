// Stand-in for the billing service's connection listener: the billing service is not served here.
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupListener {
    void onSetupFinished(BillingResult billingResult);

    void onDisconnected();
}
