// Stand-in for the emoji2 text class that one
// MultiModeCallback constructor takes as its target.
package androidx.emoji2.text;

public class EmojiTarget {
}
