// Stand-in for the AndroidX DialogFragment (obfuscated androidx.fragment.app.m_2): a fragment whose
// view is shown in its dialog. m0 is mShowsDialog, q0 the dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class m_2 extends p_2 {
    public boolean m0 = true;
    public Dialog q0;

    /** requireView */
    public final View I() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
