// Stand-in for OkHttp's basic trust root index: the trusted CA certificates keyed by subject.
package tls;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class TrustRootIndex {
    private final Map<X500Principal, List<X509Certificate>> subjectToCaCerts = new HashMap<>();

    public TrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            subjectToCaCerts.computeIfAbsent(caCert.getSubjectX500Principal(), k -> new ArrayList<>()).add(caCert);
        }
    }

    /**
     * Returns the trusted certificate whose subject is the certificate's issuer and whose key
     * verifies its signature, or null when there is none.
     */
    public X509Certificate findIssuer(X509Certificate cert) {
        List<X509Certificate> candidates = subjectToCaCerts.get(cert.getIssuerX500Principal());
        if (candidates == null) {
            return null;
        }
        for (X509Certificate candidate : candidates) {
            try {
                cert.verify(candidate.getPublicKey());
                return candidate;
            } catch (Exception e) {
                // Not signed by this one; try the next.
            }
        }
        return null;
    }
}
