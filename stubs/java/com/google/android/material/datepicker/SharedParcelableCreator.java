// Stand-in for the shared Parcelable.Creator
// whose mode picks the type it reads; mode 29 reads a PerfSession.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.session.PerfSession;

public final class SharedParcelableCreator implements Parcelable.Creator {
    public final int mode;

    public SharedParcelableCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (mode) {
            case 29:
                return new PerfSession(parcel);
            default:
                throw new IllegalStateException("No type for creator mode " + mode);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (mode) {
            case 29:
                return new PerfSession[size];
            default:
                throw new IllegalStateException("No type for creator mode " + mode);
        }
    }
}
