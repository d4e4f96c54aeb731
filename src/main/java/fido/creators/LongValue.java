package fido.creators;

import android.os.Parcelable;

/**
 * A record holding one long (field 1).
 */
public final class LongValue {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(2);

    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
