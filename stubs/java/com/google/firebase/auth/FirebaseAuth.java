// Stand-in for Firebase Auth: one instance holding the signed-in user. Signing in with a
// Google account makes that account the user (uid = the Google account id), signing out clears
// it, and the auth-state listeners are told on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import account.SignedInUser;
import backup.BackupFile;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The auth-state listeners. */
    public final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<AuthStateListener>();
    /** Runs listener calls on the main thread. */
    public final Executor mainThreadExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    /** The signed-in user, or null. */
    public volatile BackupFile currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void signIn(GoogleSignInAccount account) {
        currentUser = new SignedInUser(account.getId(), account.getEmail());
        notifyListeners();
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (final AuthStateListener listener : authStateListeners) {
            mainThreadExecutor.execute(() -> listener.onAuthStateChanged(this));
        }
    }

    /** Told when the user signs in or out. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
