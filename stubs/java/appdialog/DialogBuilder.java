// Stand-in for the material-dialogs builder: builds and shows an AppDialog
// over a platform AlertDialog.
package appdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import widget.ClickListener;

public class DialogBuilder {
    public Context context;
    public CharSequence title;
    public CharSequence message;
    public View customView;
    public boolean scrollView;
    public CharSequence positiveText, negativeText, neutralButtonText;
    public int negativeColor;
    /** Neutral button text colour (a ColorStateList or an Integer), used when buttonBackgroundSet. */
    public Object buttonBackground;
    public boolean buttonBackgroundSet;
    /** 1 aligns the message to the start. */
    public int messageAlignLeft;
    public boolean cancelable = true;
    public boolean autoDismiss = true;
    public ClickListener clickListener, negativeListener, neutralListener;
    public DialogInterface.OnDismissListener dismissListener;

    public DialogBuilder(Activity activity) {
        this.context = activity;
    }

    public DialogBuilder setTitle(int resId) {
        title = context.getText(resId);
        return this;
    }

    public DialogBuilder setMessage(CharSequence text) {
        message = text;
        return this;
    }

    public DialogBuilder setView(View view, boolean scroll) {
        customView = view;
        scrollView = scroll;
        return this;
    }

    public DialogBuilder setPositiveButton(int resId) {
        positiveText = context.getText(resId);
        return this;
    }

    public DialogBuilder setNegativeButton(int resId) {
        negativeText = context.getText(resId);
        return this;
    }

    public DialogBuilder setNegativeButtonColor(int color) {
        negativeColor = color;
        return this;
    }

    public AppDialog show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (title != null) {
            b.setTitle(title);
        }
        if (message != null) {
            b.setMessage(message);
        }
        if (customView != null) {
            if (scrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                b.setView(scroll);
            } else {
                b.setView(customView);
            }
        }
        if (positiveText != null) {
            b.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            b.setNegativeButton(negativeText, null);
        }
        if (neutralButtonText != null) {
            b.setNeutralButton(neutralButtonText, null);
        }
        b.setCancelable(cancelable);
        AlertDialog alert = b.create();
        alert.setCanceledOnTouchOutside(cancelable);
        if (dismissListener != null) {
            alert.setOnDismissListener(dismissListener);
        }
        final AppDialog appDialog = new AppDialog(alert);
        alert.show();

        if (message != null) {
            appDialog.contentView = (TextView) alert.findViewById(android.R.id.message);
            if (messageAlignLeft == 1 && appDialog.contentView != null) {
                appDialog.contentView.setGravity(Gravity.START);
            }
        }
        bind(appDialog, AlertDialog.BUTTON_POSITIVE, clickListener);
        bind(appDialog, AlertDialog.BUTTON_NEGATIVE, negativeListener);
        bind(appDialog, AlertDialog.BUTTON_NEUTRAL, neutralListener);
        Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negative != null && negativeColor != 0) {
            negative.setTextColor(negativeColor);
        }
        Button neutral = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (neutral != null && buttonBackgroundSet) {
            if (buttonBackground instanceof ColorStateList) {
                neutral.setTextColor((ColorStateList) buttonBackground);
            } else if (buttonBackground instanceof Integer) {
                neutral.setTextColor((Integer) buttonBackground);
            }
        }
        return appDialog;
    }

    /** The button calls its listener, then dismisses the dialog unless autoDismiss is false. */
    private void bind(final AppDialog appDialog, int which, final ClickListener listener) {
        Button button = appDialog.dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(appDialog);
                }
                if (autoDismiss) {
                    appDialog.dismiss();
                }
            }
        });
    }
}
