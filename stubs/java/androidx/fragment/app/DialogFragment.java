// Stand-in for the AndroidX DialogFragment: a fragment whose
// view is shown in its dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class DialogFragment extends Fragment {
    public boolean showsDialog = true;
    public Dialog dialog;

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
