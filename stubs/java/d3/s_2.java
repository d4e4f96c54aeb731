// Stand-in for the Mobile Ads RequestConfiguration (obfuscated d3.s_2): a child-directed and b
// under-age-of-consent tags, -1 when unspecified.
package d3;

public final class s_2 {
    public int a = -1;
    public int b = -1;
}
