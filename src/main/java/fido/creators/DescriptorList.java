/*
 * Holds a raw list, parcel field 1, read by a TypedParcelCreator of code 20; its elements need a
 * cast.
 */
package fido.creators;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A list of AuthenticatorFlags records (field 1).
 */
public final class DescriptorList {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(20);

    public final ArrayList flags;

    public DescriptorList(ArrayList flags) {
        this.flags = flags;
    }
}
