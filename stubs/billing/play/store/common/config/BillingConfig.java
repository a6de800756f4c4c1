package billing.play.store.common.config;

/**
 * Stand-in for the billing library's configuration. The store's public key is the publisher's and
 * is not part of this code; the billing stand-in does not read it.
 */
public class BillingConfig {
    public static final String BILLING_KEY = "";
}
