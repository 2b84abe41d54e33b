/*
 * Puts plain text on the system clipboard under the label "Label", and reads back the text of the
 * first item on the primary clip.
 */
package com.lanlatra.ezlabel.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    public static String getClipboardData(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Returns "" when there is no clip or when its first item has no text, so callers get a
        // string rather than null.
        if (clip == null) {
            return "";
        }
        ClipData.Item item = clip.getItemAt(0);
        if (item == null || item.getText() == null) {
            return "";
        }
        return item.getText().toString();
    }
}
