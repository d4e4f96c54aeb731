/*
 * Handles touches on a counting row by mode; only mode 2 acts, taking the controller's context as
 * the Activity that provides the input method service.
 */
package app.counter.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.money.MoneyRowController;

/**
 * Touch handler on a row. Mode 2 (the equal sign) hides the soft keyboard.
 */
public final class KeyboardHidingTouchListener implements View.OnTouchListener {
    public final Object controller;
    public final int mode;

    public KeyboardHidingTouchListener(Object controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 2:
                {
                    // Mode 2 expects a MoneyRowController whose mContext is an Activity.
                    Activity activity = (Activity) ((MoneyRowController) this.controller).mContext;
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Returning false leaves the touch unconsumed, so the touched view still
                    // handles it as usual.
                    return false;
                }
            default:
                return false;
        }
    }
}
