// Stand-in for OkHttp's CertificateChainCleaner base: cleans a presented certificate chain down to
// the certificates that lead to a trusted root.
package certs;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class ChainCleaner {
    /** Returns the cleaned chain, leaf first, or throws when it does not lead to a trusted root. */
    public abstract List buildCertificateChain(String hostname, List chain) throws SSLPeerUnverifiedException;
}
