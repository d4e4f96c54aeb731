// Stand-in for Crashlytics' ImmutableList of report entries (the build ids of an exit's libraries).
package report;

import java.util.ArrayList;

public final class EntryList extends ArrayList<Object> {
}
