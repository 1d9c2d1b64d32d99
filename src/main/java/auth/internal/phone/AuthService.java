/*
 * Client whose getService returns the remote auth service or throws DeadObjectException.
 */
package auth.internal.phone;

import android.os.DeadObjectException;

public interface AuthService extends w8.a_2.f_2 {
  IFirebaseAuthService getService() throws DeadObjectException;
}
