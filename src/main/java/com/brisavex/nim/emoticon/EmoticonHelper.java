/*
 * Turns emoticon keys inside text into inline images. For display text, the whole string is
 * scanned with EmoticonManager's pattern, and each match whose key has a drawable gets an
 * ImageSpan scaled from the drawable's intrinsic size. The result is then set on a TextView or
 * EditText. For text being edited, only the changed range is scanned, and matches get
 * bottom-aligned spans at a smaller scale. Keys with no drawable stay as plain text.
 */
package com.brisavex.nim.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonHelper {


    private static Pattern linkPattern = Pattern.compile("<a.*?>.*?</a>");

    private static Drawable loadEmoticon(Context context, String key, float scale) {
        Drawable d = EmoticonManager.getDrawable(key);
        if (d != null) {
            // Bounds are truncated to int; for example, a 64x48 drawable at scale 0.6 gets bounds
            // 38x28. A null drawable is returned unchanged, and callers skip it.
            d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * scale),
                    (int) (d.getIntrinsicHeight() * scale));
        }
        return d;
    }

    public static void setEmoticonText(Context context, View textView, String text, int alignment) {
        // Default scale is 0.6 of the drawable's intrinsic size.
        setEmoticonTextScaled(context, textView, text, alignment, 0.6f);
    }

    public static void setEmoticonTextScaled(Context context, View textView, String text, int alignment, float scale) {
        setSpannableText(textView, buildEmoticonSpannable(context, text, scale, alignment));
    }

    private static SpannableString buildEmoticonSpannable(Context context, String text, float scale, int alignment) {
        // Null or empty text becomes an empty string, so the matcher never sees null.
        SpannableString spannableString = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        Matcher m = EmoticonManager.getPattern().matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String key = spannableString.subSequence(start, end).toString();
            Drawable d = loadEmoticon(context, key, scale);
            if (d != null) {
                ImageSpan span = new ImageSpan(d, alignment);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the image span.
                spannableString.setSpan(span, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static void applyEmoticonSpans(Context context, Editable editable, int start, int count) {
        applyEditableSpan(context, editable, start, count);
    }

    public static void applyEditableSpan(Context context,
            Editable editable, int start, int count) {
        // Nothing is done for an empty change or a range that runs past the end; for example,
        // start 5 and count 3 on a 7-character editable is skipped, since 7 < 8.
        if (count <= 0 || editable.length() < start + count) {
            return;
        }

        CharSequence s = editable.subSequence(start, start + count);
        // Only keys lying wholly inside the changed range can match; a key straddling its edges is
        // not found here.
        Matcher m = EmoticonManager.getPattern().matcher(s);
        while (m.find()) {
            // Match offsets are relative to the subsequence, so start is added to map them back
            // into the editable.
            int emoticonStart = start + m.start();
            int emoticonEnd = start + m.end();

            CharSequence key = editable.subSequence(emoticonStart, emoticonEnd);

            // Editing uses a fixed 0.45 scale and bottom alignment, unlike the caller-chosen
            // values used for display text.
            Drawable d = loadEmoticon(context, key.toString(), 0.45f);

            if (d != null) {
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                editable.setSpan(span, emoticonStart, emoticonEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static void setSpannableText(View textView, SpannableString spannableString) {
        // Views that are neither TextView nor EditText get no text set.
        if (textView instanceof TextView) { // TextView
            TextView tv = (TextView) textView;
            tv.setText(spannableString);
        } else if (textView instanceof EditText) { // EditText
            EditText et = (EditText) textView;
            et.setText(spannableString);
        }
    }
}
