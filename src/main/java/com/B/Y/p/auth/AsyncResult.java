/*
 * The sign-in dialogs' name for a result waited for a bounded time.
 */
package com.B.Y.p.auth;

import com.d.g.g.floating.TimedResultFuture;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class AsyncResult<T> extends TimedResultFuture<T> {
  public AsyncResult(CompletableFuture<T> future, Supplier<T> fallback) {
    super(future, fallback);
  }
}
