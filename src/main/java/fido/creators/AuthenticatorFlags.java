/*
 * Holds an int (field 1) and two shorts (fields 2 and 3), read by a TypedParcelCreator of code 22;
 * the constructor stores them unchanged.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * An int (field 1) and two shorts (fields 2 and 3).
 */
public final class AuthenticatorFlags {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(22);

    public final int number;
    public final short firstShort;
    public final short secondShort;

    public AuthenticatorFlags(int number, short firstShort, short secondShort) {
        this.number = number;
        this.firstShort = firstShort;
        this.secondShort = secondShort;
    }
}
