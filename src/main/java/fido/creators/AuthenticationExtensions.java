/*
 * Groups four nested records, parcel fields 1 to 4 in constructor order, built by a
 * TypedParcelCreator of code 23.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * Four nested records, fields 1 to 4.
 */
public final class AuthenticationExtensions {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(23);

    /**
     * Each nested record has its own creator: codes 20, 26, 25 and 27, in field order.
     */
    public final DescriptorList descriptorList;
    public final AttestationData attestationData;
    public final BoolEntry boolEntry;
    public final ByteArrayFlag byteArrayFlag;

    public AuthenticationExtensions(DescriptorList descriptorList, AttestationData attestationData, BoolEntry boolEntry, ByteArrayFlag byteArrayFlag) {
        this.descriptorList = descriptorList;
        this.attestationData = attestationData;
        this.boolEntry = boolEntry;
        this.byteArrayFlag = byteArrayFlag;
    }
}
