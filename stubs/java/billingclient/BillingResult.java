// Stand-in for Play Billing's BillingResult (obfuscated p2.g_2): a response code and its debug message.
package billingclient;

public final class BillingResult {
    public int responseCode;
    // The debug message
    public String b;

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + b;
    }
}
