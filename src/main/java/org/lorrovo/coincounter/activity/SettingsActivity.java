/*
 * Builds the settings screen and keeps its account section in step with the sign-in state.
 * onCreate records the running activity in the static instance and shows a SettingsFragment, while
 * onStart and onStop register and drop an auth state listener. refreshAccountSection swaps
 * preferences in or out according to the current user and fills their summaries; summary updates
 * are posted to the UI thread through that stored instance. onActivityResult turns the Google
 * sign-in reply into a completed task and, on success, hands the account to AuthHelper.
 * formatCurrency is a standalone helper that formats an amount with an optional currency symbol.
 */
package org.lorrovo.coincounter.activity;

import app.runnables.ActionRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import executors.ExecutorHolder;

import app.result.SignInResult;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.tasks.DownloadTask;

import java.util.Currency;
import java.util.Locale;

import org.lorrovo.coincounter.R;

import backup.BackupFile;

import account.SignedInUser;

import auth.AuthHelper;

import app.listeners.OnFailureHandler;
import app.listeners.OnSuccessHandler;

import storage.MoneyCounterStorage;

import app.settings.AuthStateListener;
import app.settings.DelegatePreferenceActivity;
import app.settings.SettingsFragment;

public class SettingsActivity extends DelegatePreferenceActivity
{
    /**
     * Set in onCreate; the static helpers below use it for the UI thread, resources and storage,
     * so they must not run before an instance exists.
     */
    public static SettingsActivity instance;
    public static MoneyCounterActivity counterActivity;

    /**
     * These static preference references are read by refreshAccountSection and must be assigned
     * before it runs, or its add and remove calls get null.
     */
    public static PreferenceCategory accountCategory;
    public static PreferenceCategory generalCategory;

    public static Preference signInPref;
    public static Preference accountEmailPref;
    public static Preference recordCountPref;
    public static SwitchPreference syncSwitch;
    public static SwitchPreference enableSymbolPref;

    public static Preference extraPref;
    public static Preference backupStatusPref;
    public static EditTextPreference currencyPref;

    public AuthStateListener authStateListener;

    /**
     * Groups thousands and fixes the decimals at fraction digits, then optionally adds a symbol;
     * for example total 1234.5 with fraction 2 gives "1,234.50", and "$1,234.50" with the symbol
     * on the left.
     */
    public static String formatCurrency(Context context, double total, int fraction)
    {
        String formatted = String.format("%,." + fraction + "f", total);

        // The symbol is added by default and left off only when enable_currency_symbol is false.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enable_currency_symbol", true))
        {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String currency = preferences
                    .getString("currency_symbol", null);

            // With no saved symbol, it comes from the default locale's currency and is stored, so
            // the lookup runs once; an empty result is stored as well.
            if (currency == null)
            {
                Locale locale = Locale.getDefault();
                try
                {
                    Currency rawCurrency = Currency.getInstance(locale);
                    if (rawCurrency != null)
                    {
                        currency = rawCurrency.getSymbol();
                    } else
                    {
                        currency = "";
                    }
                } catch (Exception e)
                {
                    // Currency.getInstance throws when the locale has no usable country, so any
                    // failure falls back to no symbol.
                    e.printStackTrace();
                    currency = "";
                }
                preferences.edit().putString("currency_symbol", currency).apply();
            }

            // Removing "%" keeps the final String.format call from reading the symbol as a format
            // specifier.
            currency = currency.replace("%", "")
                    .replace(".", "")
                    .replace(",", "");

            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("currency_symbol_position_right", false))
            {
                formatted = formatted + currency;
            } else
            {
                formatted = currency + formatted;
            }
        }

        // The formatted text holds no "%", so this returns it unchanged and total is an unused
        // argument.
        return String.format(formatted, total);
    }

    public static void setPreferenceSummary(Preference preference, String summary)
    {
        // Posting through instance lets callers on background threads, such as the backup download
        // handlers, update the summary safely.
        instance.runOnUiThread(new ActionRunnable(preference, summary, 15));
    }

    public static void refreshAccountSection()
    {
        // A non-null current user counts as signed in; the block below casts it to SignedInUser to
        // read the profile.
        BackupFile user = AuthHelper.auth.currentUser;
        if (user != null)
        {
            accountCategory.removePreference(signInPref);
            accountCategory.addPreference(accountEmailPref);
            accountCategory.addPreference(recordCountPref);
            accountCategory.addPreference(syncSwitch);
            accountCategory.addPreference(backupStatusPref);

            {
                SignedInUser signedInUser = (SignedInUser) user;
                setPreferenceSummary(accountEmailPref, signedInUser.profile.email);
                int numRecords = MoneyCounterStorage.loadRecords(instance).size();
                // The record count summary is set, and the preference enabled, only when at least
                // one record is saved.
                if (numRecords > 0)
                {
                    setPreferenceSummary(recordCountPref, String.format(instance.getResources().getString(R.string.number_of_records), numRecords));
                    recordCountPref.setEnabled(true);
                }

                // The backup is looked up at users/<uid>/backup.tar.bz2; the download runs on the
                // command executor, and its task's success or failure handler reports the outcome
                // on backupStatusPref.
                StorageReference backupRef = FirebaseStorage.getInstance().getReference()
                        .child("users")
                        .child(signedInUser.profile.uid)
                        .child("backup.tar.bz2");
                TaskCompletionSource source = new TaskCompletionSource<>();
                ExecutorHolder.commandExecutor.execute(new DownloadTask(backupRef, source));
                Task task = source.getTask();
                task.addOnSuccessListener(new OnSuccessHandler(backupStatusPref, 1));
                task.addOnFailureListener(new OnFailureHandler(backupStatusPref, 1));
            }
        } else
        {
            // Signed out: only the sign-in entry remains and the account-specific entries are
            // removed.
            accountCategory.addPreference(signInPref);
            accountCategory.removePreference(accountEmailPref);
            accountCategory.removePreference(recordCountPref);
            accountCategory.removePreference(syncSwitch);
            accountCategory.removePreference(backupStatusPref);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // instance is set before the fragment transaction so the static helpers can reach this
        // activity.
        instance = this;
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();

        // The listener is created here because onStart registers it with the auth instance.
        authStateListener = new AuthStateListener();
        AuthHelper.attach(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only replies to the sign-in request code 9001 are handled; other results only reach the
        // superclass.
        if (requestCode == 9001)
        {
            GoogleSignInClient signInClient = AuthHelper.signInClient;
            Status internalError = Status.RESULT_INTERNAL_ERROR;
            SignInResult signInResult;
            // Without reply data the result is an internal error; without an account it uses the
            // returned status, or internal error when that is missing.
            if (data == null)
            {
                signInResult = new SignInResult(null, internalError);
            } else
            {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account == null)
                {
                    signInResult = new SignInResult(null, status != null ? status : internalError);
                } else
                {
                    signInResult = new SignInResult(account, Status.RESULT_SUCCESS);
                }
            }

            // The task is already completed, no need to attach a listener.
            Status status = signInResult.status;
            GoogleSignInAccount signedInAccount;
            Task<GoogleSignInAccount> credential;
            // A success status alone is not enough; an account must also be present, or the
            // failure path is taken.
            if (status.isSuccess() && (signedInAccount = signInResult.account) != null)
            {
                credential = Tasks.forResult(signedInAccount);
            } else
            {
                credential = Tasks.forException(MoneyCounterStorage.exceptionFromStatus(status));
            }
            try
            {
                // getResult on the already completed task returns the account or throws the
                // ApiException built from the status, so both outcomes meet in this try block.
                GoogleSignInAccount account = credential.getResult(ApiException.class);
                if (account != null)
                    AuthHelper.signInWithGoogle(account, this);
            } catch (ApiException e)
            {
                // Google Sign In failed
                Log.w("FirebaseSignIn", "Google sign in failed", e);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The up button closes the settings screen.
            instance.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        {
            FirebaseAuth authInstance = FirebaseAuth.getInstance();
            // The auth instance is stored on AuthHelper here, before any listener call can read
            // it.
            AuthHelper.auth = authInstance;
            AuthStateListener listener = authStateListener;
            authInstance.authStateListeners.add(listener);
            // Besides registering the listener, a notification is queued on the main thread so it
            // sees the current auth state without waiting for a change.
            authInstance.mainThreadExecutor.execute(new ActionRunnable(6, authInstance, listener));
        }
    }

    @Override
    public final void onStop()
    {
        AuthStateListener listener = authStateListener;
        // The listener is removed on stop so a stopped activity gets no further auth callbacks.
        if (listener != null)
        {
            AuthHelper.auth.authStateListeners.remove(listener);
        }
        super.onStop();
    }
}
