/*
 * Builds the pair of auth clients that AuthClientManager waits on through its init future. call
 * resolves two module figures once into the static ModuleState. It then creates a local client
 * when localVersion is nonzero and a remote one when loadSource is nonzero. Each client gets its
 * own clone of the options, with testMode true for local and false for remote.
 */
package auth.internal.phone;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class ClientLoader implements Callable<ClientPair<ApiOptions>> {
  public final ApiOptions options;
  public final Context context;

  @Override
  public final ClientPair<ApiOptions> call() throws Exception {
    // Module versions are resolved once and cached for later loads.
    if (ModuleState.loadSource == -1 || ModuleState.localVersion == -1) {
      int localVersion = DynamiteModule.a(this.context, "com.google.firebase.auth");
      int loadSource;
      // Example: a first lookup of 0 sets loadSource to 1 without the status check, so only a
      // remote client is built; a status other than 0 or 2 makes loadSource 0, and the remote
      // client is skipped.
      if (localVersion == 0) {
        loadSource = 1;
      } else {
        var availability = v8.e_2.d;
        int gmsStatus = availability.b(this.context, 12451000);
        if (gmsStatus != 0 && gmsStatus != 2) {
          loadSource = 0;
        } else {
          loadSource = DynamiteModule.d(this.context, "com.google.android.gms.firebase_auth", false);
        }
      }

      ModuleState.loadSource = loadSource;
      ModuleState.localVersion = localVersion;
    }

    var localClient = ModuleState.localVersion != 0 ? this.createClient(true, this.context) : null;
    var remoteClient = ModuleState.loadSource != 0 ? this.createClient(false, this.context) : null;
    ClientVersionInfo config = new ClientVersionInfo(ModuleState.loadSource, ModuleState.localVersion, Collections.emptyMap());
    return new ClientPair<>(remoteClient, localClient, config);
  }

  public ClientLoader(ApiOptions options, Context context) {
    this.options = options;
    this.context = context;
  }

  public final w8.d_2<ApiOptions> createClient(boolean testMode, Context context) {
    try {
      // Cloning keeps the shared options unchanged when testMode is set.
      ApiOptions copy = (ApiOptions) this.options.clone();
      copy.testMode = testMode;
      return new AuthGoogleApi<>(context, AuthApi.API, copy, new vb.f_2());
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
