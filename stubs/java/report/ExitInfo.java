// Stand-in for Crashlytics' CrashlyticsReport.ApplicationExitInfo: why and when a process ended.
package report;

/**
 * Accepts null required fields unchecked, unlike Crashlytics' builder, which throws
 * IllegalStateException when they are missing.
 */
public final class ExitInfo {
    public final Integer pid;
    public final String processName;
    public final Integer reasonCode;
    public final Integer importance;
    public final Long pss;
    public final Long rss;
    public final Long timestamp;
    public final String traceFile;
    public final EntryList buildIdMapping;

    public ExitInfo(Integer pid, String processName, Integer reasonCode, Integer importance, Long pss, Long rss,
            Long timestamp, String traceFile, EntryList buildIdMapping) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMapping = buildIdMapping;
    }
}
