package billing.play.store.common.util.inapp;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the store's billing service, which is not rebuilt here. Set-up succeeds and every
 * purchase comes back not paid. Only a test's own call to setPurchasesPaid makes purchases come
 * back paid; the app never calls it.
 */
public class BillingHelper {
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    private static boolean purchasesPaid;
    public static int setups;
    private boolean disposed;

    public BillingHelper(Activity activity, String key) {
    }

    public static void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    public void startSetup(SetupFinishedListener listener) {
        setups++;
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful"));
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) throws BillingException {
        if (disposed) {
            throw new BillingException("billing was disposed");
        }
        if (purchasesPaid) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Purchased"), new Purchase(sku));
        } else {
            listener.onPurchaseFinished(new BillingResult(BillingResult.NOT_PAID, "Not paid"), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() throws BillingException {
        disposed = true;
    }
}
