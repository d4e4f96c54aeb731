/*
 * Checks two TLS helpers against fixed certificates. HostnameChecker.verifyHostname matches a host
 * against the leaf's subject alternative names. CertificateChainCleaner.buildCertificateChain
 * orders a presented chain by issuer and ends it at a certificate from a TrustRootIndex. cert
 * turns a Base64 DER string into an X509Certificate, and each test parses the ones it needs. A
 * chain that never reaches a trusted certificate, or loops among trusted ones, is refused with
 * SSLPeerUnverifiedException.
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.junit.Test;

import tls.CertificateChainCleaner;
import tls.HostnameChecker;
import tls.TrustRootIndex;

/** Host names checked against a certificate, and chains cleaned to a trusted root. */
public class TlsTest {
    // EC certificates made with openssl: root R signs I, I signs the leaf L (names *.example.com,
    // www.test.org, 127.0.0.1, ::1); A and B sign each other.
    static final String R = "MIIBTjCB9qADAgECAhQNT53uJj+ppZ/cXZki1MitFkclmTAKBggqhkjOPQQDAjAMMQowCAYDVQQDDAFSMCAXDTI2MTIxNjE1"
            + "NDQzOFoYDzIxMjYxMTIyMTU0NDM4WjAMMQowCAYDVQQDDAFSMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEb1mGxHbTupY5"
            + "4YrAfJXMxU/GgUO9+lYZ4NoaXTPvd0L5hLIhaEQzvN9jGMdnPIoQbPgbai2afTpI51kKVPcM3KM0MDIwHwYDVR0jBBgwFoAU"
            + "VlA/Z85Zge0AhDU+8nIH5dGOdsYwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiBP9hlVsDpC5Zmpy4vKyvzv"
            + "Aoyj0uAAECsfesLmigiinwIgSX552fKXXxFdBvtIXPgv0uCiBfIUE5cezZHQW+4CLIc=";
    static final String I = "MIIBbTCCARSgAwIBAgIBAjAKBggqhkjOPQQDAjAMMQowCAYDVQQDDAFSMCAXDTI2MTIxNjE1NDQzOFoYDzIxMjYxMTIyMTU0"
            + "NDM4WjAMMQowCAYDVQQDDAFJMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAErO/9GYiRn4vH7QPMgmdFvjnJrseo2bw/H1E2"
            + "Jqy89q8kbF/9hb9WPuxm9wmo3cVekPTWxQs2LxWuXsneOUB9U6NlMGMwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQU5D54"
            + "fuR9yqiTz/1UAXdPnOoOSq8wMQYDVR0jBCowKKEQpA4wDDEKMAgGA1UEAwwBUoIUDU+d7iY/qaWf3F2ZItTIrRZHJZkwCgYI"
            + "KoZIzj0EAwIDRwAwRAIgKa5tqmLc76/V9ho9WHEx55VaDfyLyca+hCOpBdRylpkCIHF6CuZdYiS54sW6ruRlei8CW66HAPuc"
            + "ETBgTnRP1aKl";
    static final String L = "MIIBjjCCATOgAwIBAgIBAzAKBggqhkjOPQQDAjAMMQowCAYDVQQDDAFJMCAXDTI2MTIxNjE1NDQzOFoYDzIxMjYxMTIyMTU0"
            + "NDM4WjAMMQowCAYDVQQDDAFMMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEgAfG97NUgt9fqUvAgovPDQLCLVu1CS8ipsSM"
            + "d/1EkM6PHws3srZSjBsovLIifNUtzJNqHq62mgUepHjIF1spyKOBgzCBgDA+BgNVHREENzA1gg0qLmV4YW1wbGUuY29tggx3"
            + "d3cudGVzdC5vcmeHBH8AAAGHEAAAAAAAAAAAAAAAAAAAAAEwHQYDVR0OBBYEFBgWMGDBseNzoA6QuQ4VJSwX65eVMB8GA1Ud"
            + "IwQYMBaAFOQ+eH7kfcqok8/9VAF3T5zqDkqvMAoGCCqGSM49BAMCA0kAMEYCIQDyJ9O+HuEZV4d8q6aBh75oTkOTuU/bo357"
            + "NWEHKneXIAIhAMr0zapdZ4F1mhAgF5frnu8YaYTGBx4/3Ek7P10iDXV9";
    static final String A = "MIIBWzCCAQKgAwIBAgIBBDAKBggqhkjOPQQDAjAMMQowCAYDVQQDDAFCMCAXDTI2MTIxNjE1NDQzOFoYDzIxMjYxMTIyMTU0"
            + "NDM4WjAMMQowCAYDVQQDDAFBMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAELdr1VGVgbamzVgq5eA3TzuESaplvztiuLBjo"
            + "iG58fUyKBeGU6JF7nAfhodLdOjjZDZpk2myd1gw5lwfwWmb9haNTMFEwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUzQW2"
            + "3Y8n/PFQ5NjMCHAeAToembwwHwYDVR0jBBgwFoAUVu5yIIKc4jjoTjIFJGiaVqbranowCgYIKoZIzj0EAwIDRwAwRAIgD4co"
            + "CRYa/w/XvpAVtFFxhi9LmVj8VHdVY9KmxB+eIpQCIDrxYpLU7NNzAZZ301Oix4CT/Ejxlh7Z98h+hGBAJSIC";
    static final String B = "MIIBXDCCAQKgAwIBAgIBBTAKBggqhkjOPQQDAjAMMQowCAYDVQQDDAFBMCAXDTI2MTIxNjE1NDQzOFoYDzIxMjYxMTIyMTU0"
            + "NDM4WjAMMQowCAYDVQQDDAFCMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAET+k7vV6iaVjvYKee09IafipRmp9J13faz7yQ"
            + "iS1ki9pyO8VLDX7o1VOgQdb0k+PhcBcgBPXFBq/F1PxkF+k9d6NTMFEwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUVu5y"
            + "IIKc4jjoTjIFJGiaVqbranowHwYDVR0jBBgwFoAUzQW23Y8n/PFQ5NjMCHAeAToembwwCgYIKoZIzj0EAwIDSAAwRQIgI/A/"
            + "UeyClXb9x5Ug6aVVpwN54XrMneAohBVvXOV3aqgCIQCRYEM3eDCLzwhVNyWyonHPaMxAPPjd6n+6BWD9AfkMxA==";

    static X509Certificate cert(String base64) throws Exception {
        // Decodes the Base64 text to DER bytes and parses them with the standard X.509
        // CertificateFactory.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    @Test
    public void hostnamesMatchDnsWildcardAndIpEntries() throws Exception {
        X509Certificate leaf = cert(L);
        assertTrue(HostnameChecker.verifyHostname("www.test.org", leaf));
        // Matching ignores case and accepts one trailing dot.
        assertTrue(HostnameChecker.verifyHostname("WWW.Test.ORG.", leaf));
        // A name one label deeper than the wildcard entry matches it.
        assertTrue(HostnameChecker.verifyHostname("shop.example.com", leaf));
        assertTrue(HostnameChecker.verifyHostname("127.0.0.1", leaf));
        // IP entries match only the exact address; there is no wildcard for them.
        assertFalse(HostnameChecker.verifyHostname("127.0.0.2", leaf));
        // The bare parent domain is neither listed nor covered by the wildcard.
        assertFalse(HostnameChecker.verifyHostname("test.org", leaf));
        // IP entries come first (the IPv6 entry's text depends on the security provider).
        List<String> names = HostnameChecker.getSubjectAltNames(leaf);
        // Index 1 is skipped because it holds the IPv6 entry.
        assertEquals(Arrays.asList("127.0.0.1", "*.example.com", "www.test.org"),
                Arrays.asList(names.get(0), names.get(2), names.get(3)));
        // A wildcard covers one label, and bad names never match.
        assertFalse(HostnameChecker.verifyHostname("example.com", leaf));
        // The wildcard's own parent has no label for it and a name two labels deeper has one too
        // many, so both fail.
        assertFalse(HostnameChecker.verifyHostname("a.b.example.com", leaf));
        // A leading dot, two trailing dots and an empty name are all invalid.
        assertFalse(HostnameChecker.verifyHostname(".shop.example.com", leaf));
        assertFalse(HostnameChecker.verifyHostname("www.test.org..", leaf));
        assertFalse(HostnameChecker.verifyHostname("", leaf));
    }

    @Test
    public void chainIsCleanedToTheTrustedRoot() throws Exception {
        X509Certificate root = cert(R), inter = cert(I), leaf = cert(L);
        // Only R is in the trust index.
        CertificateChainCleaner cleaner = new CertificateChainCleaner(new TrustRootIndex(root));
        // The stray certificate is dropped, and the root is added from the trust index.
        List cleaned = cleaner.buildCertificateChain("www.test.org", Arrays.asList(leaf, cert(A), inter));
        assertEquals(Arrays.asList(leaf, inter, root), cleaned);
    }

    @Test
    public void untrustedAndTooLongChainsAreRefused() throws Exception {
        X509Certificate a = cert(A), b = cert(B);
        CertificateChainCleaner untrusted = new CertificateChainCleaner(new TrustRootIndex(a));
        assertThrows(SSLPeerUnverifiedException.class,
                () -> untrusted.buildCertificateChain("www.test.org", Arrays.asList(cert(L), cert(I))));
        // Trusted A and B sign each other, so the walk never reaches a self-signed root.
        CertificateChainCleaner cycle = new CertificateChainCleaner(new TrustRootIndex(a, b));
        // The chain holds only b; A and B keep being found as each other's issuer until the length
        // limit stops the walk.
        SSLPeerUnverifiedException e = assertThrows(SSLPeerUnverifiedException.class,
                () -> cycle.buildCertificateChain("b", Arrays.asList(b)));
        assertTrue(e.getMessage().startsWith("Certificate chain too long"));
    }
}
