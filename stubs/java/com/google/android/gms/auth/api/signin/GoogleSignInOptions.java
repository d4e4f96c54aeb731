// Stand-in for Play services' GoogleSignInOptions: the scopes a Google sign-in asks for.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.Arrays;

public class GoogleSignInOptions {
    /** The requested scopes, e.g. "openid" (an id token) and "email". */
    public final ArrayList<String> scopes;

    public GoogleSignInOptions(String... scopes) {
        this.scopes = new ArrayList<String>(Arrays.asList(scopes));
    }
}
