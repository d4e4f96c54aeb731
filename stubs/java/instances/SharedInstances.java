// Stand-in for the transport runtime's event clock factory instance holder.
package instances;

import clock.ClockProvider;

public final class SharedInstances {
    public static final ClockProvider CLOCK_PROVIDER = new ClockProvider();

    private SharedInstances() {
    }
}
