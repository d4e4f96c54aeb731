// Stand-in for RecyclerView.LayoutParams: margins,
// and the insets the item decorations add around the child.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
