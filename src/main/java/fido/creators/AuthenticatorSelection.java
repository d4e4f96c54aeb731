/*
 * Reads an authenticator selection record from a parcel and keeps none of its contents. The
 * creator takes an end position from readHeader, skips fields until the parcel reaches it, checks
 * that end, and returns an empty instance.
 */
package fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import storage.MoneyCounterStorage;

/**
 * An authenticator selection record. The program reads none of its fields, so its creator skips every one.
 */
public final class AuthenticatorSelection {
    public static final Parcelable.Creator<AuthenticatorSelection> CREATOR = new Parcelable.Creator<AuthenticatorSelection>() {
        @Override
        public AuthenticatorSelection createFromParcel(Parcel parcel) {
            int end = MoneyCounterStorage.readHeader(parcel);
            // Each pass reads one int and hands it to skipField; the loop ends only if skipField
            // moves the position forward to or past end.
            while (parcel.dataPosition() < end) {
                MoneyCounterStorage.skipField(parcel.readInt(), parcel);
            }
            MoneyCounterStorage.validateEnd(end, parcel);
            return new AuthenticatorSelection();
        }

        @Override
        public AuthenticatorSelection[] newArray(int size) {
            // Returns an array of nulls, as Parcelable.Creator expects.
            return new AuthenticatorSelection[size];
        }
    };
}
