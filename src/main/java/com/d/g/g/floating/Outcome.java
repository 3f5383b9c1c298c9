/*
 * What a sign-in came to, and what to do when it did not finish.
 */
package com.d.g.g.floating;

import java.util.function.Function;

public final class Outcome<T> {
  private final AsyncResult<T> result;
  private final Runnable onIncomplete;

  public Outcome(AsyncResult<T> result, Runnable onIncomplete) {
    this.result = result;
    this.onIncomplete = onIncomplete;
  }

  public boolean isDone() {
    return result != null;
  }

  public AsyncResult<T> get() {
    return result;
  }

  public void notifyIncomplete() {
    if (onIncomplete != null) {
      onIncomplete.run();
    }
  }

  public <U> Outcome<U> map(Function<? super T, ? extends U> mapping) {
    return new Outcome<>(result == null ? null : result.map(mapping), onIncomplete);
  }
}
