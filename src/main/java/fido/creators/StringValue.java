package fido.creators;

import android.os.Parcelable;

/**
 * A record holding one string (field 1).
 */
public final class StringValue {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(5);

    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
