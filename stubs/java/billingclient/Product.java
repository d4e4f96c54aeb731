// Stand-in for Play Billing's QueryProductDetailsParams.Product: a product id and its type.
package billingclient;

public final class Product {
    public final String productId;
    public final String productType;

    public Product(ProductBuilder builder) {
        productId = builder.productId;
        productType = builder.productType;
    }
}
