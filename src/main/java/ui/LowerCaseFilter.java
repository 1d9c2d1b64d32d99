/*
 * Input filter that lowercases the whole inserted range when any character in it is upper case.
 * Otherwise it returns null, which accepts the insertion unchanged, and an empty insertion also
 * returns null.
 */
package ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/* Lowercases the inserted text as soon as it contains an upper-case character, keeping its spans. */
public final class LowerCaseFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        int i = start;
        if (i < end) {
            while (true) {
                int next = i + 1;
                if (Character.isUpperCase(source.charAt(i))) {
                    char[] dest = new char[end - start];
                    TextUtils.getChars(source, start, end, dest, 0);
                    // Locale.ROOT keeps the mapping independent of the device language; inserting
                    // "aBc" returns "abc".
                    CharSequence result = new String(dest).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(result, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(result);
                        // Copies every span type from the inserted range onto the lowercased copy
                        // at offset 0.
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                        result = sp;
                    }
                    return result;
                } else if (next >= end) {
                    return null;
                } else {
                    i = next;
                }
            }
        } else {
            return null;
        }
    }
}
