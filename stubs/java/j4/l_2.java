// Stand-in for Play services' sign-in intent helper (obfuscated j4.l): its logger and the sign-in
// Intent. The intent names Google's sign-in action and no activity here, so no real UI answers
// it; whoever plays Google's part returns the result to onActivityResult.
package j4;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class l_2 {
    public static final Logger a = new Logger("GoogleSignInCommon");

    public static Intent a(Context context, GoogleSignInOptions options) {
        a.a("getSignInIntent()", new Object[0]);
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.putStringArrayListExtra("scopes", options.scopes);
        return intent;
    }

    /** Debug logger with a fixed tag. */
    public static final class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void a(String format, Object... args) {
            Log.d(tag, String.format(format, args));
        }
    }
}
