// Stand-in for the emoji2 text class (obfuscated androidx.emoji2.text.u_2) that one
// MultiModeCallback constructor takes as its target.
package androidx.emoji2.text;

public class u_2 {
}
