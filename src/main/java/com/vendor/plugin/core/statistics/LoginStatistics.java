/*
 * Counts the sign-in dialog's events in memory and logs each.
 */
package com.vendor.plugin.core.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.diagnostic.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoginStatistics {
  private static final LoginStatistics INSTANCE = new LoginStatistics();
  private static final Logger LOG = Logger.getInstance(LoginStatistics.class);
  private final AtomicInteger retries = new AtomicInteger();

  public static LoginStatistics instance() {
    return INSTANCE;
  }

  public void track() {
    retries.incrementAndGet();
  }

  public void log(LoginDialogEvent event, String source, FusInputEvent input) {
    LOG.info(event + ": " + source + (input == null ? "" : " by " + input.getPlace()) + ", retries " + retries.get());
  }
}
