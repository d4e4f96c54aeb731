package fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import storage.MoneyCounterStorage;

/**
 * A credential creation extension record. The program reads none of its fields, so its creator skips every one.
 */
public final class CredentialCreation {
    public static final Parcelable.Creator<CredentialCreation> CREATOR = new Parcelable.Creator<CredentialCreation>() {
        @Override
        public CredentialCreation createFromParcel(Parcel parcel) {
            int end = MoneyCounterStorage.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                MoneyCounterStorage.skipField(parcel.readInt(), parcel);
            }
            MoneyCounterStorage.validateEnd(end, parcel);
            return new CredentialCreation();
        }

        @Override
        public CredentialCreation[] newArray(int size) {
            return new CredentialCreation[size];
        }
    };
}
