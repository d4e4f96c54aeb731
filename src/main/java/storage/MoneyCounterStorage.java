package storage;

import android.app.Activity;
import android.content.Context;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.series.SeriesData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.FileUtil;

/**
 * Storage of the working sheet and the named saves, and the parcel field readers that the record
 * creators use.
 */
public final class MoneyCounterStorage {

    // --- sheet and saves ---

    /** Each listed save's name mapped to its id; the save's file is save-ID. listSaves fills it. */
    public static HashMap<String, String> saveNames = new HashMap<String, String>();

    /** The folder holding the save-ID files, made on first use. */
    public static File getSaveDir(Context context) {
        File dir = new File(context.getFilesDir(), "saves");
        dir.mkdirs();
        return dir;
    }

    /** A save's id is its name URL-encoded, so the file keeps the name across restarts. */
    static String saveId(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String saveName(String id) {
        try {
            return URLDecoder.decode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The names of every save, sorted; saveNames is filled anew with them. */
    public static ArrayList<String> listSaves(Activity activity) {
        saveNames.clear();
        ArrayList<String> names = new ArrayList<String>();
        for (String id : getCoinIds(activity)) {
            String name = saveName(id);
            saveNames.put(name, id);
            names.add(name);
        }
        Collections.sort(names);
        return names;
    }

    /** The ids of every save in the save folder. */
    public static ArrayList<String> getCoinIds(Activity activity) {
        ArrayList<String> ids = new ArrayList<String>();
        for (String file : getSaveDir(activity).list()) {
            if (file.startsWith("save-")) {
                ids.add(file.substring("save-".length()));
            }
        }
        return ids;
    }

    /** Writes data as the save called name; a save of the same name is replaced. */
    public static void saveCounter(Activity activity, String name, String data) {
        String id = saveId(name);
        writeFile(new File(getSaveDir(activity), "save-" + id), data);
        saveNames.put(name, id);
    }

    public static void deleteSave(Context context, String name) {
        new File(getSaveDir(context), "save-" + saveId(name)).delete();
        saveNames.remove(name);
    }

    /** Deletes the save with this id. */
    public static void clearCoinMemory(Activity activity, String id) {
        new File(getSaveDir(activity), "save-" + id).delete();
        saveNames.remove(saveName(id));
    }

    /** Writes the working sheet to files/app-current_state, where MoneyRowController.loadState reads it. */
    public static void saveCurrent(Activity activity, SeriesData data) {
        writeFile(new File(activity.getFilesDir(), "app-current_state"), data.toString());
    }

    static void writeFile(File file, String text) {
        try {
            FileUtil.writeText(file, text);
        } catch (IOException e) {
            Log.e("storage", "cannot write " + file, e);
        }
    }

    // --- account ---

    /** The save files (save-&lt;id&gt; in the save folder), as a backup packs them. */
    public static List<File> loadRecords(Activity activity) {
        ArrayList<File> records = new ArrayList<File>();
        for (String id : getCoinIds(activity)) {
            records.add(new File(getSaveDir(activity), "save-" + id));
        }
        return records;
    }

    /** The exception a failed sign-in status stands for. */
    public static ApiException exceptionFromStatus(Status status) {
        return new ApiException(status);
    }

    // --- parcel fields ---

    // The safe-parcel layout: a record is an object header (field id 20293) whose size covers
    // its fields; each field is an int header, the low 16 bits its id and the high 16 bits its
    // size, with 0xFFFF in the high bits meaning the size follows as an int.

    private static final int OBJECT_HEADER = 20293;

    /** The size of the field whose header was just read; the position is then at its payload. */
    public static int readSize(int header, Parcel parcel) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /** Reads a record's object header and returns the position where the record ends. */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Throws unless the record was read up to exactly its end. */
    public static void validateEnd(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipField(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Reads the field's size and throws unless it is the expected one. */
    public static void assertFieldSize(Parcel parcel, int header, int expected) {
        checkSize(header, readSize(header, parcel), expected);
    }

    public static int readInt(int header, Parcel parcel) {
        assertFieldSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        assertFieldSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static long readLong(int header, Parcel parcel) {
        assertFieldSize(parcel, header, 8);
        return parcel.readLong();
    }

    /** A boxed int; a field of size 0 is null. */
    public static Integer readIntegerObject(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        if (size == 0) {
            return null;
        }
        checkSize(header, size, 4);
        return parcel.readInt();
    }

    /** A boxed long; a field of size 0 is null. */
    public static Long readLongObject(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        if (size == 0) {
            return null;
        }
        checkSize(header, size, 8);
        return parcel.readLong();
    }

    /** A boxed double; a field of size 0 is null. */
    public static Double readDouble(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        if (size == 0) {
            return null;
        }
        checkSize(header, size, 8);
        return parcel.readDouble();
    }

    private static void checkSize(int header, int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size + " for field " + (header & 0xFFFF));
        }
    }

    // The readers below take a field of size 0 as null and leave the position at the field's end.

    public static String readString(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static byte[] readByteArray(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String[] readStringArray(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] value = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    /** A nested record read by its creator. */
    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /** A list of records read by their creator: a count, then each entry behind a non-zero int. */
    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return value;
    }
}
