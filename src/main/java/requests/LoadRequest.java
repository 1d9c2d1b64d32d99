package requests;

import androidx.annotation.NonNull;

/**
 * The Glide model the app's Glide module registers: a local image file by its path, loaded as a
 * stream by loaders.StreamFactory.
 */
public final class LoadRequest {
  public final String path;

  public LoadRequest(@NonNull String path) {
    this.path = path;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof LoadRequest && ((LoadRequest) other).path.equals(path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    return path;
  }
}
