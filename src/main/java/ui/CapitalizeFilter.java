/*
 * Input filter that acts only on text inserted at position 0 of the field. It returns a copy of
 * the inserted range whose first character is title-cased, with the rest kept as typed. It does so
 * when the source begins at index 0 with a lower-case letter, or when the range holds an
 * upper-case letter anywhere. In every other case it returns null, which the InputFilter contract
 * treats as accepting the source unchanged.
 */
package ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/* Capitalizes the first character of the inserted text, keeping its spans. */
public final class CapitalizeFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Scans source[start, end) until one of the two triggers fires; an empty range goes
        // straight to null.
        int i = start;
        if (i < end) {
            while (true) {
                int next = i + 1;
                // i == 0 can hold only on the first pass and only when start is 0. Typing "h" into
                // an empty field gives source "h", start 0 and dstart 0, and returns "H".
                if (i == 0 && dstart == 0 && Character.isLowerCase(source.charAt(i))) {
                    char[] dest = new char[end - start];
                    // Copies just the inserted range, so the result never holds characters of
                    // source outside [start, end).
                    TextUtils.getChars(source, start, end, dest, 0);
                    String text = new String(dest);
                    CharSequence result = text;
                    if (text.length() > 0) {
                        char first = text.charAt(0);
                        String firstText;
                        if (Character.isLowerCase(first)) {
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            // Uses title case in the default locale; the resulting String is
                            // placed before the remaining characters.
                            firstText = CharsKt.titlecase(first, locale);
                        } else {
                            firstText = String.valueOf(first);
                        }
                        StringBuilder append = new StringBuilder().append(firstText.toString());
                        String substring = text.substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                        result = append.append(substring).toString();
                    }
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(result);
                        // A null type copies spans of every kind from the inserted range onto the
                        // new text at offset 0, so styled pasted text keeps its styling.
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                        result = sp;
                    }
                    return result;
                } else if (dstart == 0 && Character.isUpperCase(source.charAt(i))) {
                    char[] dest = new char[end - start];
                    TextUtils.getChars(source, start, end, dest, 0);
                    String text2 = new String(dest);
                    CharSequence result2 = text2;
                    if (text2.length() > 0) {
                        char first2 = text2.charAt(0);
                        String firstText2;
                        if (Character.isLowerCase(first2)) {
                            Locale locale2 = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                            firstText2 = CharsKt.titlecase(first2, locale2);
                        } else {
                            firstText2 = String.valueOf(first2);
                        }
                        StringBuilder append2 = new StringBuilder().append(firstText2.toString());
                        String substring2 = text2.substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
                        result2 = append2.append(substring2).toString();
                    }
                    if (source instanceof Spanned) {
                        SpannableString sp2 = new SpannableString(result2);
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp2, 0);
                        result2 = sp2;
                    }
                    return result2;
                } else if (next >= end) {
                    // No trigger anywhere in the range, so the insertion is left as it is.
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
