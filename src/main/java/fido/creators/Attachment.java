package fido.creators;

import com.google.android.gms.fido.fido2.api.common.Attachment.UnsupportedAttachmentException;

/**
 * An authenticator attachment, written in a parcel as its name.
 */
public enum Attachment {
    PLATFORM("platform"),
    CROSS_PLATFORM("cross-platform");

    public final String value;

    Attachment(String value) {
        this.value = value;
    }

    /** Returns the constant with this name; an unknown or null name is refused. */
    public static Attachment fromString(String value) throws UnsupportedAttachmentException {
        for (Attachment constant : values()) {
            if (constant.value.equals(value)) {
                return constant;
            }
        }
        throw new UnsupportedAttachmentException("Attachment " + value + " not supported");
    }
}
