package fido.creators;

import android.os.Parcelable;

/**
 * A record holding one boolean (field 1).
 */
public final class BoolValue {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(1);

    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }
}
