/*
 * Holds a URL and forwards opening a connection and its string form to it.
 */
package app.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Url wrapper.
 */
public class UrlWrapper {

    public final URL url;

    public UrlWrapper(final URL url) { this.url = url; }

    public URLConnection openConnection() throws IOException { return url.openConnection(); }

    @Override
    public String toString() { return url.toString(); }
}
