/*
 * Immutable holder of two clients and their ClientInfo; ClientLoader puts the remote client first
 * and the local one second, and either may be null.
 */
package auth.internal.phone;

public final class ClientPair<O extends ClientOptions> {
  public final w8.d_2<O> primaryClient;
  public final w8.d_2<O> secondaryClient;

  public final ClientInfo config;

  public ClientPair(w8.d_2<O> primaryClient, w8.d_2<O> secondaryClient, ClientInfo config) {
    this.primaryClient = primaryClient;
    this.secondaryClient = secondaryClient;
    this.config = config;
  }
}
