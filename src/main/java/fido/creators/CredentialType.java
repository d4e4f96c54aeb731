package fido.creators;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType.UnsupportedPublicKeyCredTypeException;

/**
 * A credential type, written in a parcel as its name.
 */
public enum CredentialType {
    PUBLIC_KEY("public-key");

    public final String value;

    CredentialType(String value) {
        this.value = value;
    }

    /** Returns the constant with this name; an unknown or null name is refused. */
    public static CredentialType fromString(String value) throws UnsupportedPublicKeyCredTypeException {
        for (CredentialType constant : values()) {
            if (constant.value.equals(value)) {
                return constant;
            }
        }
        throw new UnsupportedPublicKeyCredTypeException("CredentialType " + value + " not supported");
    }
}
