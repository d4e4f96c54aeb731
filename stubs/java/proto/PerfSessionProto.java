// Stand-in for Firebase Performance's generated v1.PerfSession message: a session id and its
// verbosity list (GAUGES_AND_SYSTEM_EVENTS = 1 marks a sampled session).
package proto;

import com.google.protobuf.GeneratedMessageLiteBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * setSessionId stores null here, unlike generated protobuf-lite setters, which throw
 * NullPointerException for a null string.
 */
public final class PerfSessionProto {
    public static final int GAUGES_AND_SYSTEM_EVENTS = 1;

    public String sessionId = "";
    public final List<Integer> sessionVerbosity = new ArrayList<>();

    public static GeneratedMessageLiteBuilder newBuilder() {
        return new GeneratedMessageLiteBuilder(new PerfSessionProto(), message -> {
            PerfSessionProto from = (PerfSessionProto) message;
            PerfSessionProto copy = new PerfSessionProto();
            copy.sessionId = from.sessionId;
            copy.sessionVerbosity.addAll(from.sessionVerbosity);
            return copy;
        });
    }

    public static void setSessionId(PerfSessionProto proto, String sessionId) {
        proto.sessionId = sessionId;
    }

    public static void markSampled(PerfSessionProto proto) {
        proto.sessionVerbosity.add(GAUGES_AND_SYSTEM_EVENTS);
    }
}
