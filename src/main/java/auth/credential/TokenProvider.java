/*
 * Single-method contract for something that can return a token string.
 */
package auth.credential;

public interface TokenProvider {
    String getToken();
}
