package account;

import backup.BackupFile;

/**
 * A user signed in with a Google account; profile holds the uid that names the user's backup
 * folder and the email shown in the settings.
 */
public final class SignedInUser extends BackupFile {
    public final Profile profile;

    public SignedInUser(String uid, String email) {
        this.profile = new Profile(uid, email);
    }

    public static final class Profile {
        public final String uid;
        public final String email;

        public Profile(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }
    }
}
