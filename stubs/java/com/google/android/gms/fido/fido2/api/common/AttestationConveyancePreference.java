// Stand-in for Play services' FIDO2 AttestationConveyancePreference: only its exception for an unsupported attestation conveyance preference name.
package com.google.android.gms.fido.fido2.api.common;

public class AttestationConveyancePreference {
    public static class UnsupportedAttestationConveyancePreferenceException extends Exception {
        public UnsupportedAttestationConveyancePreferenceException(String message) {
            super(message);
        }
    }
}
