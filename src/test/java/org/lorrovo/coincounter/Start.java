/*
 * Host.prepare sets the host up before the activity is built. The activity is then driven through
 * create, start, postCreate, resume and visible. The main looper is idled, and the screen is read
 * only after that.
 */
package org.lorrovo.coincounter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorrovo.coincounter.activity.MoneyCounterActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: builds the counting screen in its host as a device would start it, prints the screen
 * as text and writes a screenshot to target/start-screen.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Host.prepare();
        MoneyCounterActivity activity = Robolectric.buildActivity(MoneyCounterActivity.class)
                .create().start().postCreate(null).resume().visible().get();
        // The condition never holds, so this runs all 250 rounds of idle plus 20 ms sleep, about 5
        // s, to drain work that other threads post back.
        Host.waitFor(() -> false);

        StringBuilder screen = new StringBuilder();
        screen.append("Title: ").append(activity.getTitle()).append('\n');
        // With no action bar, an empty subtitle is printed.
        CharSequence subtitle = activity.getActionBar() == null ? null : activity.getActionBar().getSubtitle();
        screen.append("Subtitle: ").append(subtitle == null ? "" : subtitle).append('\n');
        LinearLayout rows = activity.findViewById(R.id.ll_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Cost is right-aligned in 10 columns and count left-aligned in 8; cost 0.50 and count
            // 3 print as "      0.50 x 3        = " followed by the row's sum.
            screen.append(String.format("%10s x %-8s = %s%n", text(row, R.id.tv_cost), text(row, R.id.et_number), text(row, R.id.tv_sum)));
        }
        screen.append(text(activity.getWindow().getDecorView(), R.id.tv_total_text)).append(": ")
                .append(text(activity.getWindow().getDecorView(), R.id.tv_total_sum)).append('\n');
        System.out.print(screen);

        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view, which needs visible() above, since
        // createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates target first so the stream can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }

    /**
     * The id must resolve to a TextView under parent, or this throws.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
