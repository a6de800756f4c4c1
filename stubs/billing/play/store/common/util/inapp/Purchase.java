package billing.play.store.common.util.inapp;

/**
 * Stand-in for the billing library's purchase record.
 */
public class Purchase {
    private final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
