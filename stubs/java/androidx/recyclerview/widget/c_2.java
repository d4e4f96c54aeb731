// Stand-in for RecyclerView.LayoutParams (obfuscated androidx.recyclerview.widget.c_2): margins,
// and b, the insets the item decorations add around the child.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.ViewGroup;

public class c_2 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public c_2(int width, int height) {
        super(width, height);
    }
}
