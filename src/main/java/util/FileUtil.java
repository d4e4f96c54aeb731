package util;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import account.SignedInUser;

import backup.BackupFile;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import storage.MoneyCounterStorage;

/**
 * File helpers: reading text files, the backup archive, storage paths and argument checks.
 */
public final class FileUtil {

    // --- text files ---

    /**
     * The whole file as UTF-8 text, or fallback when it cannot be read (a first start has none).
     */
    public static String readText(File file, String fallback) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return fallback;
        }
    }

    /** Writes text as the file's whole contents, in UTF-8. */
    public static void writeText(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    // --- backup archive ---

    /**
     * Packs every save into files/backup.tar.bz2 (tar, then bzip2). When that fails the archive is
     * removed, so the upload fails too.
     */
    public static void prepareUpload(Activity activity) {
        File archive = new File(activity.getFilesDir(), "backup.tar.bz2");
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                new BZip2CompressorOutputStream(new FileOutputStream(archive)))) {
            // Save names are URL-encoded in the file names and may be long.
            tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            for (File save : MoneyCounterStorage.loadRecords(activity)) {
                tar.putArchiveEntry(new TarArchiveEntry(save, save.getName()));
                Files.copy(save.toPath(), tar);
                tar.closeArchiveEntry();
            }
        } catch (IOException e) {
            Log.e("Backup", "cannot pack the saves", e);
            archive.delete();
        }
    }

    /** Starts the upload of files/backup.tar.bz2 to users/&lt;uid&gt;/backup.tar.bz2 in storage. */
    public static UploadTask uploadBackup(Activity activity, BackupFile user) {
        StorageReference reference = FirebaseStorage.getInstance().getReference().child("users").child(((SignedInUser) user).profile.uid).child("backup.tar.bz2");
        return reference.putFile(Uri.fromFile(new File(activity.getFilesDir(), "backup.tar.bz2")));
    }

    /** Unpacks the downloaded files/backup.tar.bz2 into the save folder; saves of the same name are replaced. */
    public static void unpackBackup(Activity activity) throws IOException {
        File dir = MoneyCounterStorage.getSaveDir(activity);
        try (TarArchiveInputStream tar = new TarArchiveInputStream(new BZip2CompressorInputStream(
                new FileInputStream(new File(activity.getFilesDir(), "backup.tar.bz2"))))) {
            TarArchiveEntry entry;
            while ((entry = tar.getNextEntry()) != null) {
                Files.copy(tar, new File(dir, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // --- paths ---

    /**
     * A storage path without empty segments: "/x//y/" becomes "x/y", and null or "/" becomes "".
     */
    public static String normalizePath(String path) {
        StringBuilder result = new StringBuilder();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    if (result.length() > 0) {
                        result.append('/');
                    }
                    result.append(segment);
                }
            }
        }
        return result.toString();
    }

    // --- checks ---

    /** Throws a NullPointerException naming the expression whose value is null. */
    public static void requireNonNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Throws a NullPointerException naming the parameter that was given null. */
    public static void requireNonNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
