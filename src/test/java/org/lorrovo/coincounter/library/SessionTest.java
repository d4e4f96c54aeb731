/*
 * Checks PerfSession against the ConfigResolver singleton. create strips dashes from the id and
 * decides sampled from the metadata percentage, the remote config rate and a cached rate.
 * toProtoArray turns sessions into protos with a verbosity list, and a session survives a Parcel
 * round trip. The singleton's state carries over between tests, so setUp resets it.
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.session.PerfSession;
import config.ConfigResolver;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import proto.PerfSessionProto;

/** A PerfSession sampled from each rate source, its protos ordered, read back from a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    ConfigResolver resolver = ConfigResolver.getInstance();

    @Before
    public void setUp() {
        resolver.metadata.clear();
        resolver.remoteConfig.values.clear();
        // Sets the cached rate to -1 so a rate cached by one test is not used by the next.
        resolver.cache.setValue("com.google.firebase.perf.SessionSamplingRate", -1);
    }

    @Test
    public void sampledFromEachRateSource() {
        resolver.metadata.putDouble("sessions_sampling_percentage", 100);
        PerfSession session = PerfSession.create("ab-cd");
        // Dashes are removed, so "ab-cd" becomes "abcd".
        assertEquals("abcd", session.sessionId);
        assertTrue(session.sampled);
        // A valid percentage wins over remote config.
        resolver.remoteConfig.values.put("fpr_vc_session_sampling_rate", 1.0);
        resolver.metadata.putDouble("sessions_sampling_percentage", 0);
        // A percentage of 0 means never sampled, despite a remote rate of 1.0.
        assertFalse(PerfSession.create("x").sampled);
        // 150% is no rate: the remote one is used, and cached.
        resolver.metadata.putDouble("sessions_sampling_percentage", 150);
        assertTrue(PerfSession.create("x").sampled);
        resolver.remoteConfig.values.clear();
        // With remote config cleared, the cached 1.0 still samples the session.
        assertTrue(PerfSession.create("x").sampled);
        resolver.metadata.putBoolean("firebase_performance_collection_enabled", false);
        // With collection disabled the session is not sampled, whatever the rate.
        assertFalse(PerfSession.create("x").sampled);
    }

    @Test
    public void protosOrderedAndSessionReadBackFromParcel() {
        List<PerfSession> sessions = new ArrayList<>();
        for (String id : new String[] {"a", "b", "c", "d"}) {
            sessions.add(new PerfSession(id, null));
        }
        sessions.get(2).sampled = true;
        // Sessions c and d are sampled; a and b are not.
        sessions.get(3).sampled = true;
        PerfSessionProto[] protos = PerfSession.toProtoArray(sessions);
        String order = "";
        for (PerfSessionProto proto : protos) {
            order += proto.sessionId + proto.sessionVerbosity;
        }
        // Sampled sessions get verbosity [1] and the rest []; the first sampled session, c, swaps
        // with the first slot, so a b c d becomes c b a d while d stays last.
        assertEquals("c[1]b[]a[]d[1]", order);
        // An empty list gives null, not an empty array.
        assertNull(PerfSession.toProtoArray(new ArrayList<>()));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sessions.get(2), 0);
        parcel.setDataPosition(0);
        PerfSession back = parcel.readParcelable(PerfSession.class.getClassLoader());
        assertEquals("c", back.sessionId);
        assertTrue(back.sampled);
        // details, including wallClockMicros, travel with the session through the Parcel.
        assertEquals(sessions.get(2).details.wallClockMicros, back.details.wallClockMicros);
    }
}
