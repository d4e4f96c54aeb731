/*
 * Hostname verifier that matches a host against the subject alternative names of the peer's leaf
 * certificate. IP literals are compared case-insensitively with IP-address entries (type 7). Other
 * names are lower-cased and tested against each DNS entry (type 2) under a single left-most
 * wildcard rule. The subject common name is never consulted, and unreadable peer certificates give
 * false.
 */
package tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameChecker implements HostnameVerifier {
    public static final HostnameChecker INSTANCE = new HostnameChecker();
    
	/**
	 * Returns IP entries first, then DNS entries, in a list sized for both.
	 */
	public static ArrayList<String> getSubjectAltNames(X509Certificate certificate) {
		List<String> allSubjectAltNames = getSubjectAltNamesOfType(certificate, 7);
		List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);
		ArrayList<String> names = new ArrayList<>(allSubjectAltNames.size() + subjectAltNames.size());
		names.addAll(allSubjectAltNames);
		names.addAll(subjectAltNames);
		return names;
	}

	public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
		String altName;
		List<String> result = new ArrayList<>();
		try {
			Collection<List<?>> entries = certificate.getSubjectAlternativeNames();
			// A certificate without the extension yields null here, which is treated as having no
			// names.
			if (entries == null) {
				return Collections.emptyList();
			}
			for (List<?> entry : entries) {
				if (entry != null && entry.size() >= 2) {
					Integer altNameType = (Integer) entry.get(0);
					// Keeps only entries whose first item equals the requested type and whose
					// second item is a non-null String.
					if (!(altNameType == null || altNameType.intValue() != type || (altName = (String) entry.get(1)) == null)) {
						result.add(altName);
					}
				}
			}
			return result;
		} catch (CertificateParsingException e) {
			return Collections.emptyList();
		}
	}

	public static boolean verifyHostname(String hostname, X509Certificate certificate) {
		// When HostUtil's pattern marks the host as an IP literal, DNS entries are never tried.
		boolean isIpAddress = net.HostUtil.IP_ADDRESS_PATTERN.matcher(hostname).matches();
		if (isIpAddress) {
			List<?> subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
			int i = 0;
			int size = subjectAltNames.size();
			while (i < size) {
				if (!hostname.equalsIgnoreCase((String) subjectAltNames.get(i))) {
					i++;
				} else {
					return true;
				}
			}
			return false;
		}
		String lowerHostname = hostname.toLowerCase(Locale.US);
		boolean hasDns = false;
		Iterator<String> iterator = getSubjectAltNamesOfType(certificate, 2).iterator();
		while (true) {
			if (iterator.hasNext()) {
				if (verifyHostname(lowerHostname, iterator.next())) {
					hasDns = true;
					break;
				}
            } else {
                break;
            }
        }
        return hasDns;
    }

    private static boolean verifyHostname(String hostname, String pattern) {
        // Rejects empty values, a leading dot and a trailing double dot on either side.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        // Both sides get a trailing dot, so "host.test" and "host.test." compare equal.
        String absoluteHostname = hostname.endsWith(".") ? hostname : hostname + ".";
        String absolutePattern = pattern.endsWith(".") ? pattern : pattern + ".";
        String lowerPattern = absolutePattern.toLowerCase(Locale.US);
        if (!lowerPattern.contains("*")) {
            return absoluteHostname.equals(lowerPattern);
        }
        // A wildcard is accepted only as a leading "*." with no other '*', against a host at least
        // as long as the pattern, and never as a bare "*.".
        if (!lowerPattern.startsWith("*.") || lowerPattern.indexOf(42, 1) != -1 || absoluteHostname.length() < lowerPattern.length() || "*.".equals(lowerPattern)) {
            return false;
        }
        String suffix = lowerPattern.substring(1);
        if (!absoluteHostname.endsWith(suffix)) {
            return false;
        }
        int suffixStartIndexInHostname = absoluteHostname.length() - suffix.length();
        // The part matched by '*' must contain no dot. With "*.host.test.", "a.host.test." passes,
        // but "a.b.host.test." fails because a dot lies before the suffix start.
        return suffixStartIndexInHostname <= 0 || absoluteHostname.lastIndexOf(46, suffixStartIndexInHostname + -1) == -1;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Only the first peer certificate, the leaf, is checked. An unverified peer makes
            // getPeerCertificates throw an SSLException subclass, which ends as false.
            return verifyHostname(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
