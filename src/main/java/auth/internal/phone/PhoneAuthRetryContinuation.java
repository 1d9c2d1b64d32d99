/*
 * Continuation that resubmits an auth task through its manager when the first result matches.
 */
package auth.internal.phone;

public final class PhoneAuthRetryContinuation implements z9.c_2 {
  public final AuthClientManager manager;
  public final ApiTask task;

  public PhoneAuthRetryContinuation(AuthClientManager manager, ApiTask task) {
    this.manager = manager;
    this.task = task;
  }

  @Override
  public final Object d(z9.k_2 result) throws Exception {
    // Sets mRetried before retryTask, so the shown tasks' getApiCall then leaves builder.c null;
    // other results pass through unchanged, and the cast requires an AuthTask.
    if (result.m() instanceof w8.n_2) {
      AuthClientManager manager = this.manager;
      AuthTask task = (AuthTask) this.task;
      task.mRetried = true;
      return manager.retryTask(task);
    } else {
      return result;
    }
  }
}
