package callbacks;

import android.view.View;

/**
 * Where a child starts and ends along one axis, margins and decorations included, and where the
 * parent's space for children ends: what a bounds check of the children asks.
 */
public interface ViewCallback {
    int getDecoratedStartWithMargin(View view);

    int getDecoratedEndWithMargin(View view);

    int getTotalSpace();
}
