package app.result;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * The outcome of a Google sign-in: the account (null on failure) and its status.
 */
public final class SignInResult
{
	public final GoogleSignInAccount account;
	public final Status status;

	public SignInResult(GoogleSignInAccount account, Status status)
	{
		this.account = account;
		this.status = status;
	}
}
