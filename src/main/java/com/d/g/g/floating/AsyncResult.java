/*
 * The result of a sign-in or consent request: a value, a failure, or a request that timed out.
 */
package com.d.g.g.floating;

import java.util.function.Function;

public final class AsyncResult<T> {
  private final T value;
  private final Throwable error;
  private final boolean timedOut;

  private AsyncResult(T value, Throwable error, boolean timedOut) {
    this.value = value;
    this.error = error;
    this.timedOut = timedOut;
  }

  public static <T> AsyncResult<T> success(T value) {
    return new AsyncResult<>(value, null, false);
  }

  public static <T> AsyncResult<T> failure(Throwable error) {
    return new AsyncResult<>(null, error, false);
  }

  public static <T> AsyncResult<T> timedOut() {
    return new AsyncResult<>(null, null, true);
  }

  public boolean isSuccess() {
    return error == null && !timedOut && value != null;
  }

  /** Whether an answer came back: neither a failure nor a time-out. */
  public boolean isHandled() {
    return error == null && !timedOut;
  }

  public T getValue() {
    return value;
  }

  public String getMessage() {
    return timedOut ? "timed out" : error != null ? error.getMessage() : null;
  }

  public <U> AsyncResult<U> map(Function<? super T, ? extends U> mapping) {
    return isHandled() ? new AsyncResult<>(mapping.apply(value), null, false) : new AsyncResult<>(null, error, timedOut);
  }
}
