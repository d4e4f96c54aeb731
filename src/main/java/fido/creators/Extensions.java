/*
 * Plain holder with no creator of its own. The constructor stores nine values, parcel fields 2 to
 * 10 in order, with the numbers boxed so that each may be null.
 */
package fido.creators;

import java.util.ArrayList;

/**
 * A request options record: fields 2 to 10 in order, the numbers boxed.
 */
public final class Extensions {
    public final byte[] data;
    /**
     * Unboxing a null number, count or longNumber throws NullPointerException, so check each
     * before use.
     */
    public final Double number;
    public final String firstText;
    /**
     * Raw list: the declaration fixes no element type, so elements must be cast by the reader.
     */
    public final ArrayList transports;
    public final Integer count;
    public final PublicKeyCredentialParams params;
    public final String secondText;
    public final ExtensionsOutput extensions;
    public final Long longNumber;

    public Extensions(byte[] data, Double number, String firstText, ArrayList transports, Integer count, PublicKeyCredentialParams params, String secondText, ExtensionsOutput extensions, Long longNumber) {
        this.data = data;
        this.number = number;
        this.firstText = firstText;
        this.transports = transports;
        this.count = count;
        this.params = params;
        this.secondText = secondText;
        this.extensions = extensions;
        this.longNumber = longNumber;
    }
}
