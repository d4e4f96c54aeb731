/*
 * Groups ten nested extension records, parcel fields 2 to 11 in constructor order, built by a
 * TypedParcelCreator of code 24. AuthenticatorResponse and Extensions each hold one.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * Ten nested records, fields 2 to 11.
 */
public final class ExtensionsOutput {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(24);

    /**
     * This record, credentialCreation and payloadHolder come from creators that skip every field,
     * so they carry no data; the others use TypedParcelCreator codes 18, 1, 2, 3, 5, 4 and 6, in
     * field order.
     */
    public final ClientExtensions clientExtensions;
    public final CredentialCreation credentialCreation;
    public final BoolExtension boolExtension;
    public final BoolValue boolValue;
    public final LongValue longValue;
    public final BoolFlag boolFlag;
    public final PayloadHolder payloadHolder;
    public final StringValue stringValue;
    public final BoolSetting boolSetting;
    public final ByteArrays byteArrays;

    public ExtensionsOutput(ClientExtensions clientExtensions, CredentialCreation credentialCreation, BoolExtension boolExtension, BoolValue boolValue, LongValue longValue, BoolFlag boolFlag, PayloadHolder payloadHolder, StringValue stringValue, BoolSetting boolSetting, ByteArrays byteArrays) {
        this.clientExtensions = clientExtensions;
        this.credentialCreation = credentialCreation;
        this.boolExtension = boolExtension;
        this.boolValue = boolValue;
        this.longValue = longValue;
        this.boolFlag = boolFlag;
        this.payloadHolder = payloadHolder;
        this.stringValue = stringValue;
        this.boolSetting = boolSetting;
        this.byteArrays = byteArrays;
    }
}
