/*
 * Typed client that forwards its context, API, options and mapper unchanged to w8.d_2.
 */
package auth.internal.phone;

import android.content.Context;

public final class AuthGoogleApi<O extends w8.a_2.d_2> extends w8.d_2<O> {
  public AuthGoogleApi(Context context, w8.a_2<O> api, O options,
      x8.j_2 mapper) {
    super(context, api, options, mapper);
  }
}
