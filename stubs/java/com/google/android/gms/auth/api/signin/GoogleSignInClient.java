// Stand-in for Play services' GoogleSignInClient: the client that builds the
// sign-in intent and signs the account out again.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Context getApplicationContext() {
        return context;
    }

    public Object getApiOptions() {
        return options;
    }

    /**
     * The sign-in implementation: 4 is Play services present, which gives the plain sign-in
     * intent (3 the fallback intent, anything else the no-implementation intent).
     */
    public int getSignInImplementation() {
        return 4;
    }

    /** Nothing is cached here: the account lives in the sign-in result only. */
    public void signOut() {
    }
}
