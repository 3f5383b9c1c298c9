/*
 * A sign-in through an account that is under way.
 */
package com.dramenia.consent.dialog;

import java.util.concurrent.Future;

public final class LoginListener implements LoginTask {
  private final Future<?> attempt;

  LoginListener(Future<?> attempt) {
    this.attempt = attempt;
  }

  @Override
  public boolean isDone(long key) {
    return attempt.isDone();
  }

  @Override
  public void cancel(long key) {
    attempt.cancel(true);
  }
}
