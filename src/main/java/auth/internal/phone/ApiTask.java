/*
 * Pairs an A-typed API call with a name for the operation.
 */
package auth.internal.phone;

public interface ApiTask<A extends w8.a_2.b_2, ResultT> {
  com.google.android.gms.common.api.internal.g_2<A, ResultT> getApiCall();

  String getOperationName();
}
