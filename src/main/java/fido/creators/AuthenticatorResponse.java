/*
 * Plain holder with no creator of its own. The constructor stores its eleven values, parcel fields
 * 2 to 12 in order, without any checks.
 */
package fido.creators;

import java.util.ArrayList;

/**
 * A credential request record: fields 2 to 12 in order.
 */
public final class AuthenticatorResponse {
    public final UserIdentity user;
    public final RelyingParty relyingParty;
    public final byte[] data;
    /**
     * Raw lists, as is transports below: the declaration fixes no element type, so each element
     * must be cast where it is read.
     */
    public final ArrayList pairs;
    /**
     * Boxed, as is count below, so either can be null; unboxing a null throws
     * NullPointerException.
     */
    public final Double number;
    public final ArrayList transports;
    public final AuthenticatorSelection selection;
    public final Integer count;
    public final PublicKeyCredentialParams params;
    public final String text;
    public final ExtensionsOutput extensions;

    public AuthenticatorResponse(UserIdentity user, RelyingParty relyingParty, byte[] data, ArrayList pairs, Double number, ArrayList transports, AuthenticatorSelection selection, Integer count, PublicKeyCredentialParams params, String text, ExtensionsOutput extensions) {
        this.user = user;
        this.relyingParty = relyingParty;
        this.data = data;
        this.pairs = pairs;
        this.number = number;
        this.transports = transports;
        this.selection = selection;
        this.count = count;
        this.params = params;
        this.text = text;
        this.extensions = extensions;
    }
}
