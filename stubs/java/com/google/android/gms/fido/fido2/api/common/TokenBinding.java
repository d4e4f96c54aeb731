// Stand-in for Play services' FIDO2 TokenBinding: only its exception for an unsupported token binding status name.
package com.google.android.gms.fido.fido2.api.common;

public class TokenBinding {
    public static class UnsupportedTokenBindingStatusException extends Exception {
        public UnsupportedTokenBindingStatusException(String message) {
            super(message);
        }
    }
}
