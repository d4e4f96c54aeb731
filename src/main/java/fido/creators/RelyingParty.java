/*
 * Holds three strings from fields 3 to 5 and bytes from field 2, built by a TypedParcelCreator of
 * code 14. The constructor takes the strings first, so its order is not the field order.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * A relying party: three strings (fields 3 to 5) and bytes (field 2).
 */
public final class RelyingParty {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(14);

    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final byte[] data;

    public RelyingParty(String firstText, String secondText, String thirdText, byte[] data) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.data = data;
    }
}
