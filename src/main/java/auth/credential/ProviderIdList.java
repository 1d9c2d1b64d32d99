/*
 * Contract for anything that can return a list of provider id strings.
 */
package auth.credential;

import java.util.List;

public interface ProviderIdList {
    List<String> getProviderIds();
}
