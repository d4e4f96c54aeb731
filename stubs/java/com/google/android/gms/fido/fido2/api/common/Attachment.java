// Stand-in for Play services' FIDO2 Attachment: only its exception for an unsupported attachment name.
package com.google.android.gms.fido.fido2.api.common;

public class Attachment {
    public static class UnsupportedAttachmentException extends Exception {
        public UnsupportedAttachmentException(String message) {
            super(message);
        }
    }
}
