package repeat;

import android.os.Handler;
import android.os.Looper;

import app.money.MoneyRowController;
import app.series.SeriesData;

/**
 * Press and hold on a row's minus or plus button: the count steps once at once, then keeps
 * stepping on the main Handler until activeIndex is set back to -1.
 */
public final class RepeatController implements Runnable {
    /** Delay before the first repeat, then between repeats, in ms. */
    public static final long FIRST_DELAY = 400, REPEAT_DELAY = 100;

    public final MoneyRowController controller;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The row being held, or -1 when no button is held. */
    public int activeIndex = -1;
    public int step;

    public RepeatController(MoneyRowController controller) {
        this.controller = controller;
    }

    public void startRepeat(int index, int step) {
        handler.removeCallbacks(this);
        this.activeIndex = index;
        this.step = step;
        stepOnce();
        handler.postDelayed(this, FIRST_DELAY);
    }

    @Override
    public void run() {
        if (activeIndex == -1) {
            return;
        }
        stepOnce();
        handler.postDelayed(this, REPEAT_DELAY);
    }

    private void stepOnce() {
        int weight = ((SeriesData) controller.settings).getPoint(activeIndex).weight;
        controller.setRowValue(activeIndex, weight + step);
    }
}
