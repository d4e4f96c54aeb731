// Stand-in for Firebase Performance's Clock as PerfSession builds it (new SessionConfig(26, null)):
// PerfSession.create passes it to the constructor, which does not read it.
package core;

public final class SessionConfig {
    public SessionConfig(int flags, Object source) {
    }
}
