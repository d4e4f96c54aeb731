// Stand-in for RecyclerView.LayoutManager (obfuscated androidx.recyclerview.widget.b_2): n and o
// are the width and height of its RecyclerView, B() and D() that view's bottom and right padding.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class b_2 {
    public final ViewGroup a;
    public int n;
    public int o;

    /** setRecyclerView: takes the view's size as it is laid out. */
    public b_2(ViewGroup recyclerView) {
        this.a = recyclerView;
        this.n = recyclerView.getWidth();
        this.o = recyclerView.getHeight();
    }

    /** getPaddingBottom */
    public final int B() {
        return a.getPaddingBottom();
    }

    /** getPaddingRight */
    public final int D() {
        return a.getPaddingRight();
    }
}
