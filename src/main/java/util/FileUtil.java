package util;

/**
 * File helpers: reading text files, the backup archive, storage paths and argument checks.
 */
public final class FileUtil {

    // --- text files ---

    // --- backup archive ---

    // --- paths ---

    // --- checks ---
}
