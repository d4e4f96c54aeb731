// Stand-in for Play Billing's BillingFlowParams (obfuscated p2.e_2): a account id, b profile id,
// c package name given, d offer personalised, e subscription update params, f product details
// params, g SkuDetails (not used).
package p2;

public final class e_2 {
    public String a;
    public String b;
    public boolean c;
    public boolean d;
    public Object e;
    public Object f;
    public Object g;

    public e_2(int unused) {
    }
}
