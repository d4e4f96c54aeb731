// Stand-in for Firebase Storage's network base URL: the root under which a bucket's objects are
// addressed (<base>/b/<bucket>/o/<path>).
package paths;

import android.net.Uri;

public final class BaseUris {
    public static final Uri baseUri = Uri.parse("https://firebasestorage.googleapis.com/v0");

    private BaseUris() {
    }
}
