package app.presentation.htmltext;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The whole name must be 1 to 11 characters. For example, "ab1" is rejected because a digit
 * follows the first character.
 */
public final class UsernameInputFilter implements InputFilter {
    // One name character followed by at most ten characters that are neither digits nor the listed symbols.
    public final Pattern pattern = Pattern.compile("^[\\w'\\-,.][^0-9_!¡?÷¿/\\\\+=@#$%ˆ&*(){}|~<>;:\\[\\]]{0,10}$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned destination, int dstart, int dend) {
        // The pattern must match the full text as it would read after the edit, not just the
        // inserted characters.
        String input =
                "" + destination.subSequence(0, dstart) // text that is before newly inserted characters
                + source.subSequence(start, end) // newly inserted characters
                + destination.subSequence(dend, destination.length()); // text after new characters
        timber.log.Timber.d(input);
        if (input.length() == 0) // if input is now empty just return null
            return null;

        if (pattern.matcher(input).matches()) {
            return null; // everything is fine, just accept input
        }
        if (dstart == 0 && dend == destination.length())
            return destination.toString(); // whole text replaced by invalid input: keep the old text

        // An empty string rejects only the inserted characters, so the existing text stays as it
        // was.
        return "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }

    static {
        new Companion(null);
    }

}
