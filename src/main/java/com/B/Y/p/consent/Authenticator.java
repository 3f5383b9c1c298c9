/*
 * A sign-in through a provider that is under way; start stops it.
 */
package com.B.Y.p.consent;

import java.util.concurrent.Future;

final class Authenticator implements Availability {
  private final Future<?> attempt;

  Authenticator(Future<?> attempt) {
    this.attempt = attempt;
  }

  @Override
  public boolean isEnabled(long keyHigh, byte keyLow) {
    return attempt.isDone();
  }

  void start(long key) {
    attempt.cancel(true);
  }
}
