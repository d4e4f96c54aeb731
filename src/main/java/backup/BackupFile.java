package backup;

/**
 * The signed-in user whose saves are backed up (FirebaseAuth's current user). SignedInUser is the
 * one kind there is.
 */
public abstract class BackupFile {
}
