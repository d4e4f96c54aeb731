/*
 * Plain holder with no creator of its own; the constructor stores eight values, parcel fields 1 to
 * 8 in order.
 */
package fido.creators;

/**
 * A client data record: fields 1 to 8 in order.
 */
public final class ClientData {
    public final String firstText;
    public final String secondText;
    public final byte[] data;
    /**
     * Challenge, attestation and extensions come from TypedParcelCreator codes 29, 28 and 23;
     * capabilities comes from a creator that skips every field, so it carries no data.
     */
    public final ChallengeBundle challenge;
    public final AttestationObject attestation;
    public final ClientCapabilities capabilities;
    public final AuthenticationExtensions extensions;
    public final String thirdText;

    public ClientData(String firstText, String secondText, byte[] data, ChallengeBundle challenge, AttestationObject attestation, ClientCapabilities capabilities, AuthenticationExtensions extensions, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.data = data;
        this.challenge = challenge;
        this.attestation = attestation;
        this.capabilities = capabilities;
        this.extensions = extensions;
        this.thirdText = thirdText;
    }
}
