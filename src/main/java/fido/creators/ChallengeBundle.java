package fido.creators;

import android.os.Parcelable;

/**
 * Three byte arrays (fields 2 to 4) and a string array (field 5). Read by a creator of any type outside 0 to 28.
 */
public final class ChallengeBundle {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(29);

    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final String[] strings;

    public ChallengeBundle(byte[] first, byte[] second, byte[] third, String[] strings) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.strings = strings;
    }
}
