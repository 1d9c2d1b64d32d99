/*
 * Holds one token string, and equals, hashCode and toString are all based on that token alone.
 */
package app.datacollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import y8.i_2;

public class TokenHolder {
  public String token;

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof TokenHolder)) return false;
    TokenHolder that = (TokenHolder) other;
    return i_2.a(this.token, that.token);
  }

  @Override
  public int hashCode() {
    // Hashes a one-element array, so a null token hashes to 31.
    return Arrays.hashCode(new Object[]{this.token});
  }

  @Override
  public String toString() {
    Objects.requireNonNull(this, "null reference");
    List<String> elements = new ArrayList<>();
    // String.valueOf prints a null token as null, giving TokenHolder{token=null}. The loop below
    // puts commas only between elements.
    elements.add("token" + "=" + String.valueOf(this.token));
    StringBuilder helper = new StringBuilder(100).append(this.getClass().getSimpleName()).append('{');
    int i = 0;
    final int count = elements.size();
    while (i < count) {
      helper.append(elements.get(i));
      if (++i < count) helper.append(", ");
    }
    return helper.append('}').toString();
  }

  public TokenHolder(String token) {
    this.token = token;
  }
}
