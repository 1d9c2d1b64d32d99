/*
 * Builds a CoroutineDispatcher backed by a fixed-size thread pool. Each call to get() or
 * provideThreadPool creates a new pool, wrapped by ExecutorsKt.from.
 */
package app.di.providers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/** Definition for secondary thread pool. */
public final class ThreadPoolProvider implements javax.inject.Provider {

  @Override
  public Object get() {
    return provideThreadPool();
  }

  public static CoroutineDispatcher provideThreadPool() {
    // The pool size is half the available processors, but never below 2, using integer division: 8
    // cores give 4 threads, 5 cores give 2, and 3 cores give max(2, 1) = 2.
    ExecutorService newFixedThreadPool =
        Executors.newFixedThreadPool(Math.max(2, (Runtime.getRuntime().availableProcessors()) / 2));
    Intrinsics.checkNotNullExpressionValue(newFixedThreadPool,
        "newFixedThreadPool(max(2, Runtime.getRuntime().availableProcessors() / 2))");
    return ExecutorsKt.from(newFixedThreadPool);
  }
}
