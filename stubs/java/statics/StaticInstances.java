// Stand-in for the transport runtime's uptime clock factory instance holder.
package statics;

import time.TimeSource;

public final class StaticInstances {
    public static final TimeSource TIME_SOURCE = new TimeSource();

    private StaticInstances() {
    }
}
