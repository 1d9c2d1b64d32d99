/*
 * Owns the auth clients for one context and options pair, and builds service objects from
 * signed-in users. The constructor starts a ClientLoader on a background executor and keeps its
 * future in initFuture, which later getInitFuture calls return as is. startPhoneVerification
 * submits a SignInTask with a PhoneAuthRetryContinuation attached. Task execute methods call the
 * static createAuthService to build the hc.f0_2 they pass to their callbacks.
 */
package auth.internal.phone;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import o9.m1_2;
import o9.t1_2;

public final class AuthClientManager extends ClientManager<ApiOptions> {

  public final ApiOptions options;
  public final Context context;
  public final Future<ClientPair<ApiOptions>> initFuture;

  /**
   * Requires a non-null app and user. The list passed to hc.f0_2 starts with an entry tagged
   * "firebase" for the user itself, followed by one entry per element of firebaseUser.t.o, so a
   * null or empty list yields a single entry.
   */
  public static hc.f0_2 createAuthService(vb.d_2 app, m1_2 firebaseUser) {
    Objects.requireNonNull(app, "null reference");
    Objects.requireNonNull(firebaseUser, "null reference");
    ArrayList userInfos = new ArrayList<>();
    userInfos.add(new hc.b0_2(firebaseUser, "firebase"));
    List<t1_2> users = firebaseUser.t.o;
    if (users != null && !users.isEmpty()) {
      for (int i = 0; i < users.size(); i++) {
        userInfos.add(new hc.b0_2(users.get(i)));
      }
    }
    hc.f0_2 service = new hc.f0_2(app, userInfos);
    service.w = new hc.h0_2(firebaseUser.x, firebaseUser.w);
    service.x = firebaseUser.y;
    service.y = firebaseUser.z;
    service.Y(tb.a_2.k(firebaseUser.A));
    return service;

  }

  public AuthClientManager(Context context, ApiOptions options) {
    super();
    this.context = context;
    this.options = options;
    // context and options are assigned first because getInitFuture reads them; initFuture is still
    // null here, so this call builds the loader.
    this.initFuture = getInitFuture();
  }

  // Loads the clients once on a single background thread that may time out when idle.
  @Override
  public final Future<ClientPair<ApiOptions>> getInitFuture() {
    if (initFuture != null) {
      return initFuture;
    } else {
      Context context = this.context;
      ApiOptions options = this.options;
      ClientLoader loader = new ClientLoader(options, context);
      ThreadFactory threadFactory = Executors.defaultThreadFactory();
      // At most one thread; core timeout is allowed, so it exits after 60 idle seconds once
      // loading is done.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
          new LinkedBlockingQueue(), threadFactory);
      executor.allowCoreThreadTimeOut(true);
      ExecutorService executorService = Executors.unconfigurableExecutorService(executor);
      return executorService.submit(loader);
    }
  }

  public final z9.k_2<ec.h_2> startPhoneVerification(
      vb.d_2 app,
      String phoneNumberOrEmail,
      String verificationId,
      String uid,
      hc.c_2 callback) {
    SignInTask task = new SignInTask(phoneNumberOrEmail, verificationId, uid);
    task.setApp(app);
    task.setCallback(callback);
    return this.submitTask(task).l(new PhoneAuthRetryContinuation(this, task));
  }
}
