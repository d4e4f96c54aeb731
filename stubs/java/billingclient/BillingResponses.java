// Stand-in for Play Billing's table of fixed results (obfuscated p2.q_2). Codes as in
// BillingResponseCode: 0 OK, 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, -1 SERVICE_DISCONNECTED,
// -2 FEATURE_NOT_SUPPORTED, -3 SERVICE_TIMEOUT.
package billingclient;

public final class BillingResponses {
    public static final BillingResult ok = new BillingResult(0, "");
    public static final BillingResult serviceDisconnected = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult billingUnavailable = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult alreadyConnecting = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult invalidProductType = new BillingResult(5, "Invalid product type.");
    // Acknowledging is not supported by the service
    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    // Extra params in a buy request are not supported
    public static final BillingResult f = new BillingResult(-2, "Client does not support extra params.");
    // Empty purchase token
    public static final BillingResult g = new BillingResult(5, "Invalid purchase token.");
    // Timeout
    public static final BillingResult k = new BillingResult(-3, "Timeout communicating with service.");
    // Subscriptions are not supported
    public static final BillingResult l = new BillingResult(-2, "Client does not support subscriptions.");
    // Multi-item purchases are not supported
    public static final BillingResult m = new BillingResult(-2, "Client does not support multi-item purchases.");
    // Offer tokens are not supported
    public static final BillingResult n = new BillingResult(-2, "Client does not support offer_id_token.");
}
