/*
 * Models a performance session as an id with dashes removed, a sampled flag and a SessionExtras
 * details object, carried through Android parcels and into PerfSessionProto messages. create draws
 * Math.random() and compares it with a sampling rate that ConfigResolver resolves through several
 * fallback sources. toProtoArray converts a list of sessions into protos and moves one sampled
 * session to the front. writeToParcel and the Parcel constructor must keep the same field order:
 * id string, sampled byte, then details.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.SharedParcelableCreator;
import com.google.protobuf.GeneratedMessageLiteBuilder;

import util.Optional;
import util.SessionExtras;

import proto.PerfSessionProto;

import java.util.List;

import core.SessionConfig;

import config.ConfigResolver;
import config.ConfigSingleton;

public final class PerfSession implements Parcelable {
    public static final Parcelable.Creator<PerfSession> CREATOR = new SharedParcelableCreator(29);
    public final SessionExtras details;
    public final String sessionId;
    /**
     * Starts false; only create and the Parcel constructor set it.
     */
    public boolean sampled = false;

    public PerfSession(String sessionId, SessionConfig sessionConfig) {
        this.sessionId = sessionId;
        this.details = new SessionExtras();
    }

    // The first sampled session (after the first entry) is moved to the front of the array.
    public static PerfSessionProto[] toProtoArray(List list) {
        // An empty list yields null rather than an empty array.
        if (list.isEmpty()) {
            return null;
        }
        PerfSessionProto[] protos = new PerfSessionProto[list.size()];
        // The first proto is held aside so it can fill the slot vacated by the first sampled later
        // session; with A, B, C where only C is sampled the result is C, B, A, and the first
        // session's own flag is never checked.
        PerfSessionProto firstProto = ((PerfSession) list.get(0)).toProto();
        boolean swapped = false;
        for (int index = 1; index < list.size(); index++) {
            PerfSessionProto currentProto = ((PerfSession) list.get(index)).toProto();
            if (!swapped && ((PerfSession) list.get(index)).sampled) {
                protos[0] = currentProto;
                protos[index] = firstProto;
                swapped = true;
            } else {
                protos[index] = currentProto;
            }
        }
        if (!swapped) {
            // With no sampled later session, the original order is kept.
            protos[0] = firstProto;
        }
        return protos;
    }

    public static PerfSession create(String id) {
        // Example: "ab-cd-ef" becomes "abcdef".
        String compactId = id.replace("-", "");
        PerfSession perfSession = new PerfSession(compactId, new SessionConfig(26, null));
        ConfigResolver resolver = ConfigResolver.getInstance();
        boolean sampled = false;
        // When the resolver is not enabled, no rate is read and the session stays unsampled.
        if (resolver.isEnabled()) {
            // Math.random() lies in [0, 1), so a rate of 0 never samples and a rate of 1 always
            // does.
            double random = Math.random();
            ConfigSingleton configSingleton;
            // Creates the shared ConfigSingleton lazily under the class lock so concurrent callers
            // get one instance.
            synchronized (ConfigSingleton.class) {
                if (ConfigSingleton.instance == null) {
                    ConfigSingleton.instance = new ConfigSingleton();
                }
                configSingleton = ConfigSingleton.instance;
            }
            // Rate sources in order: percentage value, remote config (then cached), cached value, default.
            Optional percentValue = resolver.getPercentValue(configSingleton);
            double rate;
            // The percentage is turned into a fraction before validation, so 50 becomes 0.5; rate
            // is assigned only when a percentage is present.
            if (!percentValue.isAvailable() || !ConfigResolver.isValidRate(rate = ((Double) percentValue.get()).doubleValue() / 100.0d)) {
                Optional remoteValue = resolver.remoteConfig.getDouble("fpr_vc_session_sampling_rate");
                if (remoteValue.isAvailable() && ConfigResolver.isValidRate(((Double) remoteValue.get()).doubleValue())) {
                    // A valid remote rate is written to the cache before it is used.
                    resolver.cache.setValue("com.google.firebase.perf.SessionSamplingRate", (Double) remoteValue.get());
                    rate = ((Double) remoteValue.get()).doubleValue();
                } else {
                    Optional cachedValue = resolver.getCachedValue(configSingleton);
                    if (!cachedValue.isAvailable() || !ConfigResolver.isValidRate(((Double) cachedValue.get()).doubleValue())) {
                        // Default rate 0.01, about 1 session in 100, falling to 0.00001 when the
                        // last remote fetch failed.
                        rate = resolver.remoteConfig.isLastFetchFailed() ? 0.01d / 1000.0d : 0.01d;
                    } else {
                        rate = ((Double) cachedValue.get()).doubleValue();
                    }
                }
            }
            sampled = random < rate;
        }
        perfSession.sampled = sampled;
        return perfSession;
    }

    public final PerfSessionProto toProto() {
        GeneratedMessageLiteBuilder builder = PerfSessionProto.newBuilder();
        // copyOnWrite is called before each change to builder.instance so the message being built
        // is not shared with one already built.
        builder.copyOnWrite();
        PerfSessionProto.setSessionId((PerfSessionProto) builder.instance, this.sessionId);
        if (this.sampled) {
            builder.copyOnWrite();
            PerfSessionProto.markSampled((PerfSessionProto) builder.instance);
        }
        return (PerfSessionProto) builder.build();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.sessionId);
        // The boolean travels as byte 1 or 0 and is read back as any nonzero byte.
        parcel.writeByte(this.sampled ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.details, 0);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; details is loaded with
     * SessionExtras' class loader.
     */
    public PerfSession(Parcel parcel) {
        this.sessionId = parcel.readString();
        this.sampled = parcel.readByte() != 0;
        this.details = (SessionExtras) parcel.readParcelable(SessionExtras.class.getClassLoader());
    }
}
