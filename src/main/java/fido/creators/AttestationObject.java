/*
 * Holds five byte arrays, parcel fields 2 to 6 in constructor order, built by a TypedParcelCreator
 * of code 28. The constructor stores each array reference as given.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * Five byte arrays, fields 2 to 6.
 */
public final class AttestationObject {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(28);

    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final byte[] fourth;
    public final byte[] fifth;

    public AttestationObject(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
