/*
 * MicrosoftCredential subtype that passes its first two strings up the constructor chain.
 */
package auth.credential;

public final class SamlCredential extends MicrosoftCredential {
    public SamlCredential(String str, String str2, String str3) {
        super(str, str2);
    }
}
