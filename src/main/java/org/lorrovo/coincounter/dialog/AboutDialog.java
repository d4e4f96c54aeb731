/*
 * Builds and shows the About dialog. It inflates the layout, wires the share icon, puts the app's
 * version name and code from the package manager into one text view and a fixed credits list into
 * another. It then shows everything through DialogBuilder with a single close button and logs an
 * analytics event. All work happens inside one static call, so nothing is kept between showings.
 */
package org.lorrovo.coincounter.dialog;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import appdialog.DialogBuilder;

import org.lorrovo.coincounter.R;

import share.ShareClickListener;

/**
 * show basic information about this app
 */
public class AboutDialog {

    /**
     * show about dialog
     * @param activity owner activity
     */
    public static void showAbout(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A null root means no parent supplies layout parameters during inflation; the view is
        // handed to the dialog further down.
        View about = inflater.inflate(R.layout.dialog_about, null);
        TextView tv_build = (TextView) about.findViewById(R.id.tv_build);
        TextView tv_special_thank = (TextView) about.findViewById(R.id.tv_special_thank);
        ImageView iv_share = (ImageView) about.findViewById(R.id.iv_share);
        // Taps on the share icon are handled by a ShareClickListener built with code 3; nothing
        // else here reacts to them.
        iv_share.setOnClickListener(new ShareClickListener(activity, 3));

        // A failed lookup only prints the stack trace, leaving pInfo null so the version falls
        // back to an empty string.
        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo == null ? "" : pInfo.versionName;
        // The label and trailing space are added only when a name exists, so "1.2" becomes
        // "Version: 1.2 " and joins cleanly with the build text.
        if (version.length() > 0) {
            version = "Version: " + version + " ";
        }
        pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int build = pInfo == null ? 0 : pInfo.versionCode;
        // A missing package or a code of 0 drops the build part; versionCode 15 gives "Build 15"
        // and the final text "Version: 1.2 Build 15".
        String buildText = build > 0 ? "Build " + build : "";
        String versionWithBuild = version + buildText;
        tv_build.setText(versionWithBuild);

        // Credits are built from fixed strings, one bullet line per entry, not from string
        // resources, so they stay the same in every locale.
        String specialThankText = "";
        specialThankText += "Icon Design:\n";
        specialThankText += "  \u2022 Noah Fielding\n";
        specialThankText += "Translation:\n";
        specialThankText += "  \u2022 Pierre Lambert (French)\n";
        specialThankText += "  \u2022 kestrel42 (German)\n";
        specialThankText += "  \u2022 lumaca7 (Italian)\n";
        specialThankText += "  \u2022 Mateo Ruiz (Spanish)\n";
        specialThankText += "  \u2022 nordwind (Russian)\n";
        specialThankText += "  \u2022 Emre Yildiz (Turkish)\n";
        tv_special_thank.setText(specialThankText);

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setView(about, true);
        builder.setPositiveButton(R.string.close);
        builder.show();

        // The event is logged as soon as show() returns, before the user closes the dialog.
        AnalyticsTracker.trackEvent(activity, "Dialog", "Show", "About");
    }

}
