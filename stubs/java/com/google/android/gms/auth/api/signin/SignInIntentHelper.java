// Stand-in for Play services' sign-in intent helper: its logger and the sign-in
// Intent. The intent names Google's sign-in action and no activity here, so no real UI answers
// it; whoever plays Google's part returns the result to onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SignInIntentHelper {
    public static final Logger logger = new Logger("GoogleSignInCommon");

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        logger.debug("getSignInIntent()", new Object[0]);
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

        public void debug(String format, Object... args) {
            Log.d(tag, String.format(format, args));
        }
    }
}
