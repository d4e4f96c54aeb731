// Stand-in for Firebase Performance's Timer: the time a session was created, written to and read
// from a Parcel.
package util;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionExtras implements Parcelable {
    public static final Parcelable.Creator<SessionExtras> CREATOR = new Parcelable.Creator<SessionExtras>() {
        @Override
        public SessionExtras createFromParcel(Parcel parcel) {
            return new SessionExtras(parcel.readLong(), parcel.readLong());
        }

        @Override
        public SessionExtras[] newArray(int size) {
            return new SessionExtras[size];
        }
    };

    /** Wall-clock time in microseconds. */
    public final long wallClockMicros;
    /** Monotonic time in microseconds. */
    public final long highResMicros;

    public SessionExtras() {
        this(System.currentTimeMillis() * 1000L, System.nanoTime() / 1000L);
    }

    private SessionExtras(long wallClockMicros, long highResMicros) {
        this.wallClockMicros = wallClockMicros;
        this.highResMicros = highResMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(wallClockMicros);
        parcel.writeLong(highResMicros);
    }
}
