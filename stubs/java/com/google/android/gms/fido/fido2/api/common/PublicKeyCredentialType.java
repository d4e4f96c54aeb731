// Stand-in for Play services' FIDO2 PublicKeyCredentialType: only its exception for an unsupported public key credential type name.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredentialType {
    public static class UnsupportedPublicKeyCredTypeException extends Exception {
        public UnsupportedPublicKeyCredTypeException(String message) {
            super(message);
        }
    }
}
