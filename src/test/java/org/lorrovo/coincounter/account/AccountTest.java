/*
 * Drives sign-in, sign-out, manual backup, restore and auto backup through the real activities.
 * Saves are made on the counter sheet, settings are opened from it, and Google sign-in is answered
 * with a result intent. Backups are checked by reading the bzip2 tar object written under the
 * directory named by the coincounter.storage.root system property. The work behind each step
 * finishes later, so each helper waits on the summary or toast it leaves. Every test signs in
 * before it backs up or restores.
 */
package org.lorrovo.coincounter.account;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorrovo.coincounter.Host;
import org.lorrovo.coincounter.R;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.lorrovo.coincounter.activity.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import storage.MoneyCounterStorage;
import util.FileUtil;

/** Sign in and out, backup, restore and auto backup, driven from the start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The counter activity, built fresh before each test; saves and string lookups go through it.
     */
    MoneyCounterActivity main;
    /**
     * Set by openSettings; the preference checks read static fields of SettingsActivity rather
     * than this instance.
     */
    SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        main = Robolectric.buildActivity(MoneyCounterActivity.class).setup().get();
    }

    /**
     * Presses the positive button of the most recently shown alert dialog, then idles the main
     * looper so the work the button posted has run before the next check.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the preference's click listener directly instead of clicking a list row.
     */
    static void click(Preference preference) {
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    /**
     * Makes one save: sets the fifth row's count, picks Save from the menu, types the name into
     * the save dialog and confirms. Each save therefore differs only in that row's count.
     */
    void save(String name, String count) {
        ((EditText) ((LinearLayout) main.findViewById(R.id.ll_content)).getChildAt(4).findViewById(R.id.et_number)).setText(count);
        shadowOf(main).clickMenuItem(R.id.action_save);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_save_name)).setText(name);
        confirm();
    }

    void openSettings() {
        main.onSelectSettings();
        // The intent the counter activity started is used to build the settings activity, so it
        // carries exactly what the app sent.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sign in clicked; Google's part returns the account with id uid, as on a device. */
    void signIn(String uid) throws Exception {
        click(SettingsActivity.signInPref);
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // Sign-in must have started an activity for result with request code 9001.
        assertEquals(9001, started.requestCode);
        Intent result = new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", new GoogleSignInAccount(uid, uid + "@example.com", "token-" + uid));
        // Feeding the result back to the started intent finishes sign-in; the wait ends once the
        // restore summary has any text.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, result);
        Host.waitFor(() -> !restoreSummary().isEmpty());
    }

    static String summary(Preference preference) {
        return String.valueOf(preference.getSummary());
    }

    static String restoreSummary() {
        CharSequence summary = SettingsActivity.backupStatusPref.getSummary();
        // A preference with no summary reads as an empty string here, whereas summary() would give
        // the text "null".
        return summary == null ? "" : summary.toString();
    }

    static File object(String uid) {
        // For uid u2 the object is users/u2/backup.tar.bz2 under the storage root; the property is
        // read on every call, so a test that changes it moves later lookups too.
        return new File(System.getProperty("coincounter.storage.root"), "users/" + uid + "/backup.tar.bz2");
    }

    static List<String> archived(String uid) throws Exception {
        List<String> names = new ArrayList<String>();
        // Decompresses with bzip2 and then reads the tar entries in archive order, collecting
        // their stored names, such as save-A.
        try (TarArchiveInputStream tar = new TarArchiveInputStream(new BZip2CompressorInputStream(new FileInputStream(object(uid))))) {
            for (TarArchiveEntry entry; (entry = tar.getNextEntry()) != null; ) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    /**
     * Backup is started from the record-count preference, whose summary turns into the expected
     * string once the upload ends; the assert repeats the check so that a mismatch reports both
     * strings.
     */
    void backup(int expected) throws Exception {
        click(SettingsActivity.recordCountPref);
        confirm();
        Host.waitFor(() -> main.getString(expected).equals(summary(SettingsActivity.recordCountPref)));
        assertEquals(main.getString(expected), summary(SettingsActivity.recordCountPref));
    }

    /**
     * Restore is started from the backup-status preference and judged by the text its summary ends
     * on.
     */
    void restore(String expected) throws Exception {
        click(SettingsActivity.backupStatusPref);
        confirm();
        Host.waitFor(() -> restoreSummary().equals(expected));
        assertEquals(expected, restoreSummary());
    }

    @Test
    public void signInShowsTheAccountAndSignOutHidesIt() throws Exception {
        save("A", "8");
        openSettings();
        // Before sign-in there is no sign-out entry, and backup and restore are both disabled.
        assertNull(SettingsActivity.accountCategory.findPreference("sign_out"));
        assertTrue(!SettingsActivity.recordCountPref.isEnabled() && !SettingsActivity.backupStatusPref.isEnabled());

        signIn("u1");
        assertEquals("u1@example.com", summary(SettingsActivity.accountEmailPref));
        // The record-count summary counts the one save made above.
        assertEquals("1 saves", summary(SettingsActivity.recordCountPref));
        assertTrue(SettingsActivity.recordCountPref.isEnabled() && SettingsActivity.syncSwitch.isEnabled());
        assertEquals(main.getString(R.string.no_backup), restoreSummary());
        assertTrue(SettingsActivity.backupStatusPref.isEnabled());
        assertNull(SettingsActivity.accountCategory.findPreference("sign_in"));

        // Clicking the email entry asks to sign out; confirming clears the Firebase user and
        // leaves the account category with a sign-in entry and none of the signed-in keys.
        click(SettingsActivity.accountEmailPref);
        confirm();
        assertNull(FirebaseAuth.getInstance().currentUser);
        assertNotNull(SettingsActivity.accountCategory.findPreference("sign_in"));
        for (String key : new String[] {"sign_out", "backup", "auto_backup", "restore"}) {
            assertNull(key, SettingsActivity.accountCategory.findPreference(key));
        }
    }

    @Test
    public void backupUploadsEverySaveAndAFailureSaysSo() throws Exception {
        save("A", "8");
        save("B b", "3");
        openSettings();
        signIn("u2");
        backup(R.string.backup_done);
        // Entries are named save-NAME and come in the order A, then B; the space in "B b" is
        // stored as a plus, giving save-B+b.
        assertEquals(Arrays.asList("save-A", "save-B+b"), archived("u2"));
        assertTrue(restoreSummary().startsWith("Last backup: "));

        // Storage that cannot take the object: its root is a plain file.
        File root = File.createTempFile("storage", ".file");
        // With the root pointing at a plain file, no users directory can be made under it, so the
        // next backup reports failure.
        System.setProperty("coincounter.storage.root", root.getPath());
        backup(R.string.backup_failed);
    }

    @Test
    public void restoreBringsTheDeletedSavesBack() throws Exception {
        save("A", "8");
        save("B", "3");
        // The raw text of save B is kept so it can be compared with the restored file.
        String saved = FileUtil.readText(new File(MoneyCounterStorage.getSaveDir(main), "save-B"), null);
        openSettings();
        signIn("u3");
        backup(R.string.backup_done);

        // clear_save is looked up on the settings fragment because it is not one of
        // SettingsActivity's static fields; confirming it empties the local save list.
        click(((PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content)).findPreference("clear_save"));
        confirm();
        assertTrue(MoneyCounterStorage.listSaves(main).isEmpty());

        // Restore brings both saves back, and save B's file text matches what was read before
        // clearing.
        restore(main.getString(R.string.restore_done));
        assertEquals(Arrays.asList("A", "B"), MoneyCounterStorage.listSaves(main));
        assertEquals(saved, FileUtil.readText(new File(MoneyCounterStorage.getSaveDir(main), "save-B"), null));
    }

    @Test
    public void restoreWithNoBackupSaysSo() throws Exception {
        save("A", "8");
        openSettings();
        signIn("u5");
        backup(R.string.backup_done);
        // Deleting the object leaves the account with no backup; restore then says so and leaves
        // the local save A as it was.
        assertTrue(object("u5").delete());
        restore(main.getString(R.string.no_backup));
        assertEquals(Arrays.asList("A"), MoneyCounterStorage.listSaves(main));
    }

    @Test
    public void autoBackupOnEachSaveAndEachStart() throws Exception {
        openSettings();
        signIn("u4");
        // With the sync switch on, each save and each new start uploads without a dialog.
        SettingsActivity.syncSwitch.setChecked(true);

        String done = main.getString(R.string.auto_backup_done);
        save("A", "8");
        // The toast marks the end of the upload that followed the save.
        Host.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("save-A"), archived("u4"));

        // Deleting the object and resetting toasts means the next toast and archive can only come
        // from the new start.
        assertTrue(object("u4").delete());
        ShadowToast.reset();
        // Starting a second counter activity on its own writes the object again, holding save-A.
        Robolectric.buildActivity(MoneyCounterActivity.class).setup();
        Host.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("save-A"), archived("u4"));
    }
}
