// Stand-in for the shared Parcelable.Creator (obfuscated com.google.android.material.datepicker.d_2)
// whose mode picks the type it reads; mode 29 reads a PerfSession.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.session.PerfSession;

public final class d_2 implements Parcelable.Creator {
    public final int a;

    public d_2(int mode) {
        this.a = mode;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (a) {
            case 29:
                return new PerfSession(parcel);
            default:
                throw new IllegalStateException("No type for creator mode " + a);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (a) {
            case 29:
                return new PerfSession[size];
            default:
                throw new IllegalStateException("No type for creator mode " + a);
        }
    }
}
