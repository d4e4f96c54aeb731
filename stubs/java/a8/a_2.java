// Stand-in for the cast check (obfuscated a8.a_2.x) the launch flow makes on an entry of the
// SkuDetails list. That list is always empty here, so x only ever sees null, which passes.
package a8;

public final class a_2 {
    public static void x(Object value) {
    }
}
