/*
 * Rebuilds a presented certificate chain into a path from the leaf toward a trust anchor. A
 * TrustRootIndex supplies trusted issuers, and the presented certificates supply intermediates.
 * Each round extends the path by one link: the trusted issuer if the index has one, otherwise the
 * first remaining presented certificate whose subject matches the issuer name and whose key
 * verifies the signature. The path is returned on reaching a self-signed trusted certificate, or
 * when no link is left after a trusted one was added. Otherwise SSLPeerUnverifiedException is
 * thrown.
 */
package tls;

import certs.ChainCleaner;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends ChainCleaner {

    public final TrustRootIndex rootFinder;

    public CertificateChainCleaner(TrustRootIndex rootFinder) {
        this.rootFinder = rootFinder;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CertificateChainCleaner)) {
            return false;
        }
        CertificateChainCleaner that = (CertificateChainCleaner) other;
        // Two cleaners are equal when their trust indexes are equal, and hashCode follows the same
        // field.
        return that.rootFinder.equals(this.rootFinder);
    }

    @Override
    public final int hashCode() {
        return this.rootFinder.hashCode();
    }

    @Override
    public final List buildCertificateChain(String hostname, List chain) throws SSLPeerUnverifiedException {
        // Working copy of the presented certificates. Used ones are removed, so each is added at
        // most once.
        ArrayDeque queue = new ArrayDeque(chain);
        ArrayList result = new ArrayList();
        // The first presented certificate is taken as the leaf. ArrayDeque.removeFirst throws
        // NoSuchElementException on an empty chain.
        result.add(queue.removeFirst());
        boolean signedByKnownRoot = false;
        // At most nine extension rounds run. A path needing more ends in the "too long" exception.
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.rootFinder.findIssuer(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself the trusted certificate is not added a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // 受信任的证书是自签名根证书时，链已完整
                boolean selfSigned = false;
                if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                    try {
                        trustedCert.verify(trustedCert.getPublicKey());
                        selfSigned = true;
                    } catch (GeneralSecurityException e) {
                    }
                }
                if (selfSigned) {
                    return result;
                }
                // Recorded so that a later round with no issuer returns the path built so far
                // instead of failing.
                signedByKnownRoot = true;
            } else {
                X509Certificate candidate = null;
                Iterator it = queue.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    X509Certificate next = (X509Certificate) it.next();
                    // Issuer and subject names are compared first, and only a name match is
                    // checked cryptographically.
                    if (!toVerify.getIssuerDN().equals(next.getSubjectDN())) {
                        continue;
                    }
                    try {
                        toVerify.verify(next.getPublicKey());
                        candidate = next;
                        break;
                    } catch (GeneralSecurityException e) {
                    }
                }
                if (candidate != null) {
                    it.remove();
                    result.add(candidate);
                } else if (signedByKnownRoot) {
                    return result;
                } else {
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                }
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }
}
