// Stand-in for Play services' FIDO2 ResidentKeyRequirement: only its exception for an unsupported resident key requirement name.
package com.google.android.gms.fido.fido2.api.common;

public class ResidentKeyRequirement {
    public static class UnsupportedResidentKeyRequirementException extends Exception {
        public UnsupportedResidentKeyRequirementException(String message) {
            super(message);
        }
    }
}
