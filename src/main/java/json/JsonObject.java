package json;

import internal.OrderedMap;

/**
 * A class representing an object type in Json. An object consists of name-value pairs where names
 * are strings, and values are any other type of JsonElement. This allows for a creating a tree of
 * Json elements rooted at a JsonObject.
 *
 */
public final class JsonObject extends JsonElement {
  /**
   * The reference is final, but the map is public and mutable. equals and hashCode follow its
   * current contents, so mutating a key in a hash set breaks lookup.
   */
  public final OrderedMap<String, JsonElement> members;

  public JsonObject() {
    members = new OrderedMap<>();
  }

  @Override
  public boolean equals(Object other) {
    return (other == this) || (other instanceof JsonObject &&
        ((JsonObject)other).members.equals(members));
  }

  @Override
  public int hashCode() {
    return members.hashCode();
  }
}
