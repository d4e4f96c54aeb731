package fido.creators;

import android.os.Parcelable;

/**
 * A record holding one boolean setting (field 1).
 */
public final class BoolSetting {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(4);

    public final boolean value;

    public BoolSetting(boolean value) {
        this.value = value;
    }
}
