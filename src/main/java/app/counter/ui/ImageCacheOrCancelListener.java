package app.counter.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.inputmethod.InputMethodManager;

import appdialog.AppDialog;

import widget.ClickListener;

/**
 * The flag loader's image cache: decoded images by address, at most a seventh of the app's memory
 * class. Built with mode 8 it is the number and save dialogs' Cancel listener instead: it hides the
 * soft keyboard and closes the dialog.
 */
public class ImageCacheOrCancelListener implements ClickListener {
    public final int mode;
    public final Activity activity;
    public final LruCache<String, Bitmap> cache;

    public ImageCacheOrCancelListener(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int maxBytes = am.getMemoryClass() * 1024 * 1024 / 7;
        this.mode = 0;
        this.activity = null;
        this.cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public ImageCacheOrCancelListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.cache = null;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    @Override
    public void onClick(AppDialog dialog) {
        switch (mode) {
            // number and save dialogs: Cancel
            case 8: {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.dialog.getWindow().getDecorView().getWindowToken(), 0);
                dialog.dismiss();
                break;
            }
        }
    }
}
