package fido.creators;

import com.google.android.gms.fido.fido2.api.common.zzax;

/**
 * An authenticator transport, written in a parcel as its name.
 */
public enum AuthenticatorTransport {
    BLUETOOTH_CLASSIC("bt"),
    BLUETOOTH_LOW_ENERGY("ble"),
    NFC("nfc"),
    USB("usb"),
    INTERNAL("internal"),
    HYBRID("cable");

    public final String value;

    AuthenticatorTransport(String value) {
        this.value = value;
    }

    /** Returns the constant with this name; an unknown or null name is refused. */
    public static AuthenticatorTransport fromString(String value) throws zzax {
        for (AuthenticatorTransport constant : values()) {
            if (constant.value.equals(value)) {
                return constant;
            }
        }
        throw new zzax("AuthenticatorTransport " + value + " not supported");
    }
}
