/*
 * Holds two strings, parcel fields 2 and 3, built by a TypedParcelCreator of code 17;
 * AuthenticatorResponse and Extensions each keep one.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * Two strings, fields 2 and 3.
 */
public final class PublicKeyCredentialParams {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(17);

    public final String firstText;
    public final String secondText;

    public PublicKeyCredentialParams(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
