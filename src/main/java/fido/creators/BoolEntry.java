package fido.creators;

import android.os.Parcelable;

/**
 * A record holding one boolean (field 1).
 */
public final class BoolEntry {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(25);

    public final boolean value;

    public BoolEntry(boolean value) {
        this.value = value;
    }
}
