/*
 * Counts the sign-in dialog's clicks and cancels in memory and logs each.
 */
package com.dramenia.consent.ui.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.diagnostic.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoginUsageCollector {
  private static final LoginUsageCollector INSTANCE = new LoginUsageCollector();
  private static final Logger LOG = Logger.getInstance(LoginUsageCollector.class);
  private final AtomicInteger cancels = new AtomicInteger();

  public static LoginUsageCollector getInstance() {
    return INSTANCE;
  }

  public void logClick(LoginPlace place, String provider, FusInputEvent input) {
    LOG.info(place + ": " + provider + (input == null ? "" : " by " + input.getPlace()));
  }

  public void logCancel() {
    LOG.info("sign-in cancelled, " + cancels.incrementAndGet() + " so far");
  }
}
