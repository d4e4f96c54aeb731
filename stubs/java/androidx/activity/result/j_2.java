// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (obfuscated
// androidx.activity.result.j_2): c old purchase token, a and b replacement modes, d original
// external transaction id.
package androidx.activity.result;

public final class j_2 {
    public Object c;
    public int a;
    public int b;
    public Object d;

    public j_2(Object unused) {
    }
}
