/*
 * Turns a SeriesData into a shareable link and shows it. buildShareUrl writes each point's weight
 * and value as k and v entries of a JSON data array and optionally adds a print flag. It then
 * base64-encodes the JSON bytes by hand with a lookup alphabet and appends the result to the
 * share_url string resource. showShare builds the link without the print flag and shows a
 * non-cancelable dialog with share, copy-URL and close buttons and a loading message. It then
 * hands the dialog and link to an AdapterInitTask on a new thread.
 */
package org.lorrovo.coincounter.dialog;

import common.Base64Alphabet;

import common.DismissHandler;

import android.app.Activity;
import android.content.res.Resources;

import analytics.AnalyticsTracker;

import app.billing3.DialogHandler;

import app.series.DataPoint;
import app.series.SeriesData;

import dialogs.DialogClickListener;

import tasks.AdapterInitTask;

import appdialog.AppDialog;
import appdialog.DialogBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lorrovo.coincounter.R;

import colors.ColorUtil;

/**
 * show Share data in Json format
 */
public class ShareDialog {

    /**
     * include print flag in JSON format
     *
     * @param activity   owner activity
     * @param sd         series of point
     * @param printImage print flag
     * @return share url
     * @throws JSONException
     */
    public static String buildShareUrl(Activity activity, SeriesData sd, boolean printImage) throws JSONException {
        // res is used only to read the share_url prefix at the end.
        Resources res = activity.getResources();
        JSONObject jo = new JSONObject();
        JSONArray ja_data = new JSONArray();
        // Points keep their list order; an empty list still yields {"data":[]}, so the bytes to
        // encode are never empty.
        for (DataPoint point : sd.points) {
            JSONObject jo_point = new JSONObject();
            jo_point.put("k", point.weight);
            jo_point.put("v", point.value);
            ja_data.put(jo_point);
        }
        jo.put("data", ja_data);

        // set print flag if exist
        if (printImage) jo.put("print", true);

        // transform to app url
        String jo_str = jo.toString();
        // getBytes() without an argument encodes with the platform default charset.
        byte[] source = jo_str.getBytes();
        int length = source.length;
        byte[] alphabet = Base64Alphabet.ALPHABET;

        // base64 encode, line breaks only after Integer.MAX_VALUE characters
        int encodedLength = (length + 2) / 3 * 4;
        // Each started three-byte group yields four output bytes, so 5 input bytes give (5 + 2) /
        // 3 * 4 = 8. The added encodedLength / Integer.MAX_VALUE is 0 whenever encodedLength is
        // below Integer.MAX_VALUE, so the buffer then holds exactly the encoded characters.
        int totalLength = encodedLength / Integer.MAX_VALUE + encodedLength;
        byte[] b64 = new byte[totalLength];
        // The main loop runs only while at least three unread bytes remain, leaving 0, 1 or 2 for
        // the tail. With 5 bytes it handles bytes 0 to 2 and stops at index 3.
        int lastFullGroup = length - 2;
        int sourceIndex = 0;
        int outIndex = 0;
        int lineLength = 0;
        while (sourceIndex < lastFullGroup) {
            // Each byte is shifted left 24 and then unsigned-right into its slot (bits 16-23,
            // 8-15, 0-7). This drops Java's sign extension of negative bytes and packs three bytes
            // into one 24-bit value.
            int group = source[sourceIndex] << 24 >>> 8 | source[sourceIndex + 1] << 24 >>> 16 | source[sourceIndex + 2] << 24 >>> 24;
            // The 24 bits are cut into four 6-bit indexes, high to low, and each is looked up in
            // the alphabet.
            b64[outIndex] = alphabet[group >>> 18];
            int nextOut = outIndex + 1;
            b64[nextOut] = alphabet[group >>> 12 & 0x3f];
            b64[outIndex + 2] = alphabet[group >>> 6 & 0x3f];
            b64[outIndex + 3] = alphabet[group & 0x3f];
            lineLength += 4;
            if (lineLength == Integer.MAX_VALUE) {
                outIndex += 4;
                b64[outIndex] = 10;
                outIndex = nextOut;
                lineLength = 0;
            }
            sourceIndex += 3;
            outIndex += 4;
        }
        // The tail handles the 1 or 2 leftover bytes, with missing bytes counted as zero in the
        // packed group.
        if (sourceIndex < length) {
            int remaining = length - sourceIndex;
            int high = (remaining > 0 ? source[sourceIndex] << 24 >>> 8 : 0) | (remaining > 1 ? source[sourceIndex + 1] << 24 >>> 16 : 0);
            int group = (remaining > 2 ? source[sourceIndex + 2] << 24 >>> 24 : 0) | high;
            // One leftover byte gives two characters and two padding bytes (61); two leftover
            // bytes give three characters and one, keeping the output a multiple of four. The
            // 5-byte example ends with three characters and one pad.
            if (remaining != 1) {
                if (remaining != 2) {
                    if (remaining == 3) {
                        b64[outIndex] = alphabet[group >>> 18];
                        b64[outIndex + 1] = alphabet[group >>> 12 & 0x3f];
                        b64[outIndex + 2] = alphabet[group >>> 6 & 0x3f];
                        b64[outIndex + 3] = alphabet[group & 0x3f];
                    }
                } else {
                    b64[outIndex] = alphabet[group >>> 18];
                    b64[outIndex + 1] = alphabet[group >>> 12 & 0x3f];
                    b64[outIndex + 2] = alphabet[group >>> 6 & 0x3f];
                    b64[outIndex + 3] = 61;
                }
            } else {
                b64[outIndex] = alphabet[group >>> 18];
                b64[outIndex + 1] = alphabet[group >>> 12 & 0x3f];
                b64[outIndex + 2] = 61;
                b64[outIndex + 3] = 61;
            }
            lineLength += 4;
            if (lineLength == Integer.MAX_VALUE) {
                outIndex += 4;
                b64[outIndex] = 10;
            }
        }
        // The encoded text is appended to the share_url string resource to form the returned link.
        String param = new String(b64, 0, totalLength);
        return res.getString(R.string.share_url) + param;
    }

    /**
     * show Share data.
     *
     * @param context owner activity
     * @throws JSONException
     */
    public static void showShare(final Activity context, SeriesData sd) throws JSONException {
        Resources res = context.getResources();

        // build url
        final String fullUrl = buildShareUrl(context, sd, false);
        // The app name is given to the neutral copy-URL listener.
        final String tag = context.getResources().getString(R.string.app_name);

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.share);
        // The message starts as a loading text, and the dialog is shown before the background work
        // begins.
        builder.setMessage(context.getResources().getString(R.string.loading));
        builder.cancelable = false;
        builder.setPositiveButton(R.string.share);
        builder.neutralButtonText = context.getText(android.R.string.copyUrl);
        builder.setNegativeButton(R.string.close);
        builder.setNegativeButtonColor(ColorUtil.getColor(res, R.color.dialog_button_negative));
        builder.clickListener = new DialogHandler(context, 5);
        builder.neutralListener = new DialogClickListener(context, tag);
        builder.dismissListener = new DismissHandler(null);

        // show() returns the AppDialog, which is passed to the background task together with the
        // link.
        final AppDialog ad = builder.show();
        AnalyticsTracker.trackEvent(context, "Dialog", "Show", "Share Save");

        // AdapterInitTask runs on a new plain Thread with codes 26 and 0, and showShare returns
        // without waiting for it.
        new Thread(new AdapterInitTask(context, ad, fullUrl, 26, 0)).start();
    }

}
