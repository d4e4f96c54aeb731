/*
 * Holds three strings, parcel fields 2 to 4 in constructor order, built by a TypedParcelCreator of
 * code 12; AuthenticatorResponse keeps one as its user.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * A user entity: three strings, fields 2 to 4.
 */
public final class UserIdentity {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(12);

    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public UserIdentity(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
