// Stand-in for RecyclerView.LayoutManager: the width and height of its RecyclerView, and that
// view's bottom and right padding.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class LayoutManager {
    public final ViewGroup recyclerView;
    public int width;
    public int height;

    /** setRecyclerView: takes the view's size as it is laid out. */
    public LayoutManager(ViewGroup recyclerView) {
        this.recyclerView = recyclerView;
        this.width = recyclerView.getWidth();
        this.height = recyclerView.getHeight();
    }

    public final int getPaddingBottom() {
        return recyclerView.getPaddingBottom();
    }

    public final int getPaddingRight() {
        return recyclerView.getPaddingRight();
    }
}
