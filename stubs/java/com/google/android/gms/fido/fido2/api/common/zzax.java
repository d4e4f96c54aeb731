// Stand-in for Play services' obfuscated FIDO2 exception (zzax): an unsupported authenticator
// transport name.
package com.google.android.gms.fido.fido2.api.common;

public class zzax extends Exception {
    public zzax(String message) {
        super(message);
    }
}
