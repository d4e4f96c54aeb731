package fido.creators;

import android.os.Parcelable;

/**
 * A record holding one boolean flag (field 1).
 */
public final class BoolFlag {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(3);

    public final boolean value;

    public BoolFlag(boolean value) {
        this.value = value;
    }
}
