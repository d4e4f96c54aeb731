// Stand-in for Play services' GoogleSignInClient (obfuscated i4.a): the client that builds the
// sign-in intent and signs the account out again.
package i4;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    private final Context context;
    private final GoogleSignInOptions options;

    public a_2(Context context, GoogleSignInOptions options) {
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
    public int d() {
        return 4;
    }

    /** Nothing is cached here: the account lives in the sign-in result only. */
    public void signOut() {
    }
}
