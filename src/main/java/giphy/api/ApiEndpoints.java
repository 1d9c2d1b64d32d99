/*
 * Holds the fixed base URIs and the parameter and header names for the Giphy API; all of them are
 * set once when the class loads.
 */
package giphy.api;

import android.net.Uri;

public final class ApiEndpoints {
    public static final ApiEndpoints INSTANCE = new ApiEndpoints();
    public static final Uri API_URL;
    public static final Uri PINGBACK_URL;
    public static final String API_KEY_PARAM = "api_key";
    public static final String PINGBACK_ID_PARAM = "pingback_id";
    public static final String CONTENT_TYPE_HEADER = "Content-Type";

    static {
        // The base URIs are parsed in the static block so that the final fields are set once, in
        // this order.
        Uri parse = Uri.parse("https://api.giphy.com");
        API_URL = parse;
        // parsed but not kept in any field
        Uri.parse("https://x.giphy.com");
        PINGBACK_URL = Uri.parse("https://pingback.giphy.com");
    }
}
