// Stand-in for the Mobile Ads background initialisation task (obfuscated l3.k2_2), run on one of
// the zzbzp executors; modes 0 and 1 both initialise.
package l3;

import android.content.Context;

public final class k2_2 implements Runnable {
    public final m2_2 manager;
    public final Context context;
    public final int mode;

    public k2_2(m2_2 manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        manager.f(context);
    }
}
