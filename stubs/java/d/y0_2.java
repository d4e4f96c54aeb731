// Stand-in for AppCompat's shared delegate state (obfuscated d.y0_2): the code only reads the
// field that holds it, so that the delegate class is loaded first; nothing in it is called.
package d;

public class y0_2 {
}
