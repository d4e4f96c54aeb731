package fido.creators;

import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException;

/**
 * An attestation conveyance preference, written in a parcel as its name.
 */
public enum AttestationPref {
    NONE("none"),
    INDIRECT("indirect"),
    DIRECT("direct");

    public final String value;

    AttestationPref(String value) {
        this.value = value;
    }

    /** Returns the constant with this name; an unknown or null name is refused. */
    public static AttestationPref fromString(String value) throws UnsupportedAttestationConveyancePreferenceException {
        for (AttestationPref constant : values()) {
            if (constant.value.equals(value)) {
                return constant;
            }
        }
        throw new UnsupportedAttestationConveyancePreferenceException("AttestationPref " + value + " not supported");
    }
}
