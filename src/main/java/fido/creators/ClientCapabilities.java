/*
 * Consumes a client capabilities record from a parcel without keeping any of it. The creator gets
 * an end position from readHeader, lets skipField pass over each field until that position, checks
 * the end, and returns an instance with no state.
 */
package fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import storage.MoneyCounterStorage;

/**
 * Client capabilities record. The program reads none of its fields, so its creator skips every one.
 */
public final class ClientCapabilities {
    public static final Parcelable.Creator<ClientCapabilities> CREATOR = new Parcelable.Creator<ClientCapabilities>() {
        @Override
        public ClientCapabilities createFromParcel(Parcel parcel) {
            int end = MoneyCounterStorage.readHeader(parcel);
            // The int read here is the field's header; skipField must advance past the field, or
            // this loop never reaches end.
            while (parcel.dataPosition() < end) {
                MoneyCounterStorage.skipField(parcel.readInt(), parcel);
            }
            MoneyCounterStorage.validateEnd(end, parcel);
            return new ClientCapabilities();
        }

        @Override
        public ClientCapabilities[] newArray(int size) {
            // Gives an array of nulls of the requested size.
            return new ClientCapabilities[size];
        }
    };
}
