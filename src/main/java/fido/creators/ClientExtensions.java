/*
 * Skips a client extensions record in a parcel. The creator takes an end position from readHeader,
 * passes each field to skipField until the parcel position reaches it, checks that end and returns
 * an empty instance.
 */
package fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import storage.MoneyCounterStorage;

/**
 * Client extensions record. The program reads none of its fields, so its creator skips every one.
 */
public final class ClientExtensions {
    public static final Parcelable.Creator<ClientExtensions> CREATOR = new Parcelable.Creator<ClientExtensions>() {
        @Override
        public ClientExtensions createFromParcel(Parcel parcel) {
            int end = MoneyCounterStorage.readHeader(parcel);
            // skipField receives the header int just read and must move past that field, otherwise
            // this loop never ends.
            while (parcel.dataPosition() < end) {
                MoneyCounterStorage.skipField(parcel.readInt(), parcel);
            }
            MoneyCounterStorage.validateEnd(end, parcel);
            return new ClientExtensions();
        }

        @Override
        public ClientExtensions[] newArray(int size) {
            // The array holds only nulls until the caller fills it.
            return new ClientExtensions[size];
        }
    };
}
