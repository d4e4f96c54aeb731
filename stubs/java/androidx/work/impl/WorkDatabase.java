// Stand-in for WorkManager's WorkDatabase: the database of work specs.
package androidx.work.impl;

public abstract class WorkDatabase {
}
