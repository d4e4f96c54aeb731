// Stand-in for OkHttp's host utilities: the pattern that tells an IP address literal from a host
// name.
package net;

import java.util.regex.Pattern;

public final class HostUtil {
    /** An IPv6 literal (hex digits with at least one colon) or an IPv4 literal (digits and dots). */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private HostUtil() {
    }
}
