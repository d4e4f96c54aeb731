// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated p2.a_2): the purchase token.
package p2;

public final class a_2 {
    public String b;

    public a_2(int unused, int unused2) {
    }
}
