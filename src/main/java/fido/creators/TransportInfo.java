package fido.creators;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A credential descriptor: a text (field 2), bytes (field 3) and its transports (field 4).
 */
public final class TransportInfo {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(9);

    public final String text;
    public final byte[] data;
    public final ArrayList transports;

    public TransportInfo(String text, byte[] data, ArrayList transports) {
        this.text = text;
        this.data = data;
        this.transports = transports;
    }
}
