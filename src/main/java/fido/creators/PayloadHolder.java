package fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import storage.MoneyCounterStorage;

/**
 * A payload extension record. The program reads none of its fields, so its creator skips every one.
 */
public final class PayloadHolder {
    public static final Parcelable.Creator<PayloadHolder> CREATOR = new Parcelable.Creator<PayloadHolder>() {
        @Override
        public PayloadHolder createFromParcel(Parcel parcel) {
            int end = MoneyCounterStorage.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                MoneyCounterStorage.skipField(parcel.readInt(), parcel);
            }
            MoneyCounterStorage.validateEnd(end, parcel);
            return new PayloadHolder();
        }

        @Override
        public PayloadHolder[] newArray(int size) {
            return new PayloadHolder[size];
        }
    };
}
