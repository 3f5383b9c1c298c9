/*
 * A result that is waited for a bounded time: past it, or on a failure, the fallback answers.
 */
package com.d.g.g.floating;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.function.Supplier;

public class TimedResultFuture<T> {
  private final CompletableFuture<T> future;
  private final Supplier<T> fallback;

  protected TimedResultFuture(CompletableFuture<T> future, Supplier<T> fallback) {
    this.future = future;
    this.fallback = fallback;
  }

  public static <T> TimedResultFuture<T> withFallback(CompletableFuture<T> future, Supplier<T> fallback) {
    return new TimedResultFuture<>(future, fallback);
  }

  /** The results of the outcomes, or the fallback's. */
  public static <T> TimedResultFuture<AsyncResult<T>> resultWithFallback(CompletableFuture<Outcome<T>> future,
                                                                         Supplier<AsyncResult<T>> fallback) {
    return new TimedResultFuture<>(future.thenApply(Outcome::get), fallback);
  }

  public static <T, U> TimedResultFuture<U> map(TimedResultFuture<T> source, Function<? super T, ? extends U> mapping) {
    return new TimedResultFuture<>(source.future.thenApply(mapping), () -> mapping.apply(source.fallback.get()));
  }

  public T get(long timeout, TimeUnit unit) {
    try {
      return future.get(timeout, unit);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return fallback.get();
    } catch (ExecutionException | TimeoutException e) {
      return fallback.get();
    }
  }
}
