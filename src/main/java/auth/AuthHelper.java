package auth;

import backup.BackupFile;

import billingclient.BillingResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import dialogs.BackupTask;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;

import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;

/**
 * Shared statics: text parsing for the counting screen, billing log entries, and the signed-in
 * account with its backup.
 */
public final class AuthHelper {

    // --- parsing (counting screen) ---

    /**
     * A coin value as stored ("0.25", "10000.0") or as shown in the value field with grouping
     * commas ("10,000.00"); text that is not a number gives 0.
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number of decimals the value needs: 0.25 gives 2, 0.1 gives 1, 10 gives 0. */
    public static int countDecimals(double value) {
        return Math.max(0, BigDecimal.valueOf(value).stripTrailingZeros().scale());
    }

    /**
     * A count as typed or stored. An empty or unreadable field gives 0; a number too long for an
     * int gives the int limit of its sign, so the callers' range checks still catch it.
     */
    public static int parseInt(String text) {
        try {
            long number = Long.parseLong(text.trim());
            return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, number));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A count field of the number dialog: an empty field is 0; other text that is not a number throws. */
    public static int parseCount(String text) throws NumberFormatException {
        if (text.trim().length() == 0) {
            return 0;
        }
        return Integer.parseInt(text.trim());
    }

    /** A value formatted in the default locale with grouping, such as "1,000.00"; unreadable text gives 0. */
    public static double parseAmount(String text) {
        try {
            return NumberFormat.getNumberInstance().parse(text.trim()).doubleValue();
        } catch (ParseException e) {
            return 0;
        }
    }

    // --- billing logs (billing) ---

    /**
     * The log entry of a failed billing call: why it failed (reason), which call it was (op) and
     * the result reported. Example: reason 41, op 6 for a setup with no Play Store.
     */
    public static String buildBillingLog(int reason, int op, BillingResult result) {
        return "Billing call failed: reason " + reason + ", op " + op + ", " + result;
    }

    /** The log entry of a billing call (op) that succeeded. */
    public static String successEvent(int op) {
        return "Billing call succeeded: op " + op;
    }

    // --- account and backup (account) ---

    /** The Firebase Auth instance; its currentUser is the signed-in user, or null. */
    public static FirebaseAuth auth;

    /** The Google sign-in client that attach builds for the settings screen. */
    public static GoogleSignInClient signInClient;

    /** Builds the Google sign-in client, asking for an id token and the email. */
    public static void attach(SettingsActivity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions("openid", "email");
        signInClient = new GoogleSignInClient(activity, options);
    }

    /** Signs the Google account in to Firebase Auth; the auth-state listener refreshes the screen. */
    public static void signInWithGoogle(GoogleSignInAccount account, SettingsActivity activity) {
        auth.signIn(account);
    }

    /** At start, uploads the backup (BackupTask mode 1) when a user is signed in. */
    public static void startAutoBackup(MoneyCounterActivity activity) {
        BackupFile user = FirebaseAuth.getInstance().currentUser;
        if (user != null) {
            new BackupTask(activity, user, 1).execute(new Void[0]);
        }
    }

    /** Signs out of Firebase Auth and the sign-in client, then hides the account in the settings. */
    public static void signOut() {
        auth.signOut();
        signInClient.signOut();
        SettingsActivity.refreshAccountSection();
    }
}
