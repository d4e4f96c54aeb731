// Stand-in for the transport runtime's event clock factory: provides the wall clock.
package clock;

import javax.inject.Provider;
import timing.Clock;

public final class ClockProvider implements Provider {
    @Override
    public Object get() {
        return (Clock) System::currentTimeMillis;
    }
}
