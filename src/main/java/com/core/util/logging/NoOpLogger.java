/*
 * Discards every message and throwable and reports itself disabled, so callers that check
 * isEnabled can skip the work.
 */
package com.core.util.logging;

class NoOpLogger implements Logger {
  @Override
  public void log(String message) {

  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void logException(Throwable throwable) {
  }
}
