// Stand-in for the transport runtime's Uploader: uploads stored events to their backends, with
// what it needs for that.
package scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

import backend.BackendSet;
import events.EventStore;
import events.MetricsStore;
import guard.SyncGuard;
import timing.Clock;

/**
 * Only stores its dependencies in this stub, with no upload method, unlike the transport runtime's
 * Uploader, which uploads stored events.
 */
public final class Uploader {
    public final Context context;
    public final BackendSet backends;
    public final EventStore eventStore;
    public final WorkScheduler scheduler;
    public final Executor executor;
    public final SyncGuard guard;
    public final Clock clock;
    public final Clock uptimeClock;
    public final MetricsStore metricsStore;

    public Uploader(Context context, BackendSet backends, EventStore eventStore, WorkScheduler scheduler, Executor executor,
            SyncGuard guard, Clock clock, Clock uptimeClock, MetricsStore metricsStore) {
        this.context = context;
        this.backends = backends;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.metricsStore = metricsStore;
    }
}
