/*
 * Drives press-and-hold repeating for a row. ACTION_DOWN starts the repeat controller at index,
 * passing -1 in mode 0 and 1 in any other mode, and ACTION_UP or ACTION_CANCEL stop it by setting
 * activeIndex to -1.
 */
package app.counter.ui;

import android.view.MotionEvent;
import android.view.View;

import app.money.MoneyRowController;

import repeat.RepeatController;

public final class RepeatTouchListener implements View.OnTouchListener {
    public final int mode;
	public final MoneyRowController controller;
    public final int index;
	
	public RepeatTouchListener(MoneyRowController controller, int index, int isPlus) {
        this.mode = isPlus;
		this.controller = controller;
		this.index = index;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
            {
                // Other actions, such as ACTION_MOVE, leave the repeat running.
                final int event_action = event.getAction();
                switch (event_action) {
                    case MotionEvent.ACTION_DOWN:
                    ((RepeatController) controller.repeatController).startRepeat(index, -1);
                    break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    ((RepeatController) controller.repeatController).activeIndex = -1;
                    break;
                }
            }
            // Mode 0 returns false, so the view still receives the event for its own handling,
            // while other modes return true and consume every touch event.
            return false;
            default:
            {
                final int event_action = event.getAction();
                switch (event_action) {
                    case MotionEvent.ACTION_DOWN:
                    ((RepeatController) controller.repeatController).startRepeat(index, 1);
                    break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    ((RepeatController) controller.repeatController).activeIndex = -1;
                    break;
                }
            }
            return true;
        }
	}
}
