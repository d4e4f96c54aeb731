/*
 * Exercises MoneyRowController in three roles. As settings controller it reads a cached JSON file
 * through SettingsStore and returns settings by a mode number and by comparing expires_at with the
 * time source. As report builder it collects properties in fields and throws IllegalStateException
 * naming each missing one. As factory it builds an Uploader from seven providers on each get().
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.money.MoneyRowController;
import backend.BackendSet;
import cache.BoundedCache;
import events.EventStore;
import events.MetricsStore;
import guard.SyncGuard;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import report.ExitInfo;
import scheduling.Uploader;
import scheduling.WorkScheduler;
import settings.SettingsStore;
import statics.StaticInstances;

/** MoneyRowController as settings controller, report builder and uploader factory. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cachedSettingsByModeAndExpiry() throws Exception {
        File file = new File(context.getCacheDir(), "settings.json");
        SettingsStore store = new SettingsStore(file);
        MoneyRowController controller = new MoneyRowController(context, null, StaticInstances.TIME_SOURCE, store, store, new BoundedCache(1), null);
        // getCurrentSettings returns settings that expire in the future even while no cache file
        // exists.
        assertTrue(controller.getCurrentSettings().expiresAtMillis > System.currentTimeMillis());
        // There is no cache file yet, so mode 1 gives null.
        assertNull(controller.getCachedSettings(1));
        long past = System.currentTimeMillis() - 1000;
        Files.writeString(file.toPath(), "{\"expires_at\":" + past + "}");
        // Mode 1 drops settings whose expires_at has passed, mode 3 returns them anyway, and mode
        // 2 also gives null here.
        assertNull(controller.getCachedSettings(1));
        assertEquals(past, controller.getCachedSettings(3).expiresAtMillis);
        assertNull(controller.getCachedSettings(2));
        long future = past + 60000;
        Files.writeString(file.toPath(), "{\"expires_at\":" + future + "}");
        // A future expiry makes the file usable in mode 1.
        assertEquals(future, controller.getCachedSettings(1).expiresAtMillis);
        Files.writeString(file.toPath(), "{}");
        // A file without expires_at, or one that is not JSON at all, gives null even in mode 3.
        assertNull(controller.getCachedSettings(3));
        Files.writeString(file.toPath(), "not json");
        assertNull(controller.getCachedSettings(3));
    }

    @Test
    public void reportBuildersNameMissingProperties() {
        MoneyRowController exit = new MoneyRowController();
        // With mContext, mResources, repeatController, moneyCounterActivity and mInflater set, the
        // message lists only processName and rss, in that order, separated by spaces.
        exit.mContext = 12;
        exit.mResources = 1;
        exit.repeatController = 100;
        exit.moneyCounterActivity = 5L;
        exit.mInflater = 9L;
        assertEquals("Missing required properties: processName rss",
                assertThrows(IllegalStateException.class, exit::buildExitInfo).getMessage());
        // rows supplies processName and mContainer supplies rss.
        exit.rows = "main";
        exit.mContainer = 6L;
        ExitInfo info = exit.buildExitInfo();
        assertEquals("main", info.processName);
        assertEquals(Long.valueOf(6), info.rss);
        // traceFile is optional and stays null when unset.
        assertNull(info.traceFile);
        assertEquals("Missing required properties: arch model cores ram diskSpace simulator state manufacturer modelClass",
                assertThrows(IllegalStateException.class, new MoneyRowController()::buildDeviceInfo).getMessage());
    }

    @Test
    public void uploaderFactoryBuildsFromProviders() {
        BackendSet backends = new BackendSet() { };
        EventStore events = new EventStore() { };
        WorkScheduler scheduler = new WorkScheduler() { };
        Executor executor = Runnable::run;
        SyncGuard guard = new SyncGuard() { };
        MetricsStore metrics = new MetricsStore() { };
        // get() builds a different Uploader on each call, and each one holds exactly the objects
        // the providers return.
        MoneyRowController factory = new MoneyRowController(() -> context, () -> backends, () -> events, () -> scheduler,
                () -> executor, () -> guard, () -> metrics);
        Uploader uploader = (Uploader) factory.get();
        assertNotSame(uploader, factory.get());
        assertSame(context, uploader.context);
        assertSame(backends, uploader.backends);
        assertSame(events, uploader.eventStore);
        assertSame(scheduler, uploader.scheduler);
        assertSame(executor, uploader.executor);
        assertSame(guard, uploader.guard);
        assertSame(metrics, uploader.metricsStore);
        // clock reads wall-clock time, here within a minute of System.currentTimeMillis.
        assertTrue(Math.abs(uploader.clock.getTime() - System.currentTimeMillis()) < 60000);
        assertNotNull(uploader.uptimeClock);
    }
}
