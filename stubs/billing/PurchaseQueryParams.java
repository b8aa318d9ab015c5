// Stand-in for the billing service's purchase query: the billing service is not served here.
package billing;

public final class PurchaseQueryParams {
    private final String productType;

    private PurchaseQueryParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getProductType() {
        return productType;
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * An unset product type builds here with a null type, whereas the billing library's
         * purchase query builder throws IllegalArgumentException.
         */
        public PurchaseQueryParams build() {
            return new PurchaseQueryParams(productType);
        }
    }
}
