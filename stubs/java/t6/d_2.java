// Stand-in for the Mobile Ads AdRequest.Builder (obfuscated t6.d_2); the requests here carry no
// keywords or extras.
package t6;

public final class d_2 {
    public d_2(int mode) {
    }
}
