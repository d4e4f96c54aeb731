package common;

import android.content.DialogInterface;

/**
 * Plain holder shared through shared.Shared. As the currency dialog's dismiss listener it has
 * nothing left to do: the dialog's buttons have already done their work when it closes.
 */
public final class ValueHolder implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
