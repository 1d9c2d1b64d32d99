/*
 * Implements b5_2 by passing each call on to the wrapped t1_2 controller. The methods d, i, l and
 * a call it directly, while the others wrap their arguments in a task and hand it to controller.a
 * through execute. The getters f, k, g, h and j each pass a fresh o0_2 result holder and a
 * selector from 0 to 4 to i1_2, then read their answer back from that holder.
 */
package app.session;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Random;

import q9.d1_2;
import q9.e1_2;
import q9.g1_2;
import q9.i1_2;
import q9.o0_2;
import q9.t1_2;

import u9.b5_2;

/**
 * Forwards calls to the wrapped client; most of them run on its executor.
 */
public final class SessionControllerStub implements b5_2 {
  public final t1_2 controller;

  public SessionControllerStub(t1_2 controller) {
    this.controller = controller;
  }

  @Override
  public final List<Bundle> d(String parentId, String control) {
    return controller.f(parentId, control);
  }

  @Override
  public final int i(String parentId) {
    return controller.b(parentId);
  }

  @Override
  public final Map<String, Object> l(String action, String params, boolean keepAlive) {
    return controller.a(action, params, keepAlive);
  }

  @Override
  public final String f() {
    o0_2 result = new o0_2();
    i1_2 task = new i1_2(controller, result, 4);
    controller.a.execute(task);
    return result.i(500L);
  }

  @Override
  public final void b(String callingPackage) {
    g1_2 task = new g1_2(controller, callingPackage, 0);
    // b and m both use g1_2 and differ only in the selector, 0 or 1. Neither reads a result.
    controller.a.execute(task);
  }

  @Override
  public final void m(String mediaId) {
    g1_2 task = new g1_2(controller, mediaId, 1);
    controller.a.execute(task);
  }

  @Override
  public final void c(String action, String controlId, Bundle args) {
    e1_2 task = new e1_2(controller, action, controlId, args);
    controller.a.execute(task);
  }

  @Override
  public final void e(Bundle extra) {
    d1_2 task = new d1_2(controller, extra);
    controller.a.execute(task);
  }

  @Override
  public final void a(String name, String controlId, Bundle data) {
    // Unlike the other setters, this one calls the controller directly on the calling thread, with
    // both flags set to true and a null last argument.
    controller.d(name, controlId, data, true, true, null);
  }

  @Override
  public final String k() {
    o0_2 result = new o0_2();
    i1_2 task = new i1_2(controller, result, 3);
    controller.a.execute(task);
    return result.i(500L);
  }

  @Override
  public final String g() {
    o0_2 result = new o0_2();
    i1_2 task = new i1_2(controller, result, 1);
    controller.a.execute(task);
    // This getter alone passes 50 rather than 500 when reading the holder.
    return result.i(50L);
  }

  @Override
  public final String h() {
    o0_2 result = new o0_2();
    i1_2 task = new i1_2(controller, result, 0);
    controller.a.execute(task);
    return result.i(500L);
  }

  @Override
  public final long j() {
    o0_2 result = new o0_2();
    i1_2 task = new i1_2(controller, result, 2);
    controller.a.execute(task);
    // A missing answer is replaced by a random long plus controller.d after it is incremented, so
    // a second fallback adds one more than the first.
    Long value = o0_2.o(result.m(500L), Long.class);
    // Without an answer in time, fall back to a locally generated value.
    return value == null ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++controller.d
        : value.longValue();
  }

}
