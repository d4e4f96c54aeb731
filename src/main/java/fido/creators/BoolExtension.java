/*
 * Holds one boolean, parcel field 1, read by a TypedParcelCreator of code 18.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * An extension holding one boolean (field 1).
 */
public final class BoolExtension {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(18);

    public final boolean value;

    public BoolExtension(boolean value) {
        this.value = value;
    }
}
