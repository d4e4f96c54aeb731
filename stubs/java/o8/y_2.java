// Stand-in for Picasso's PicassoExecutorService (obfuscated o8.y_2): three background threads
// that fetch and decode images.
package o8;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class y_2 extends ThreadPoolExecutor {

    public y_2() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "Picasso");
            thread.setDaemon(true);
            return thread;
        });
    }
}
