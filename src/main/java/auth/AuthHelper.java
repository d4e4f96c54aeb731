package auth;

/**
 * Shared statics that the first commit reaches under several AuthHelper names: text parsing for
 * the counting screen, billing log entries, and the signed-in account with its backup.
 */
public final class AuthHelper {

    // --- parsing (counting screen) ---

    // --- billing logs (billing) ---

    // --- account and backup (account) ---
}
