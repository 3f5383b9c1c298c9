/*
 * Runs the notifier's next check after a delay, on the IDE's scheduled executor, and keeps the
 * licences last found good.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackMode;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PluginScheduler {
  /** The licence last found good for each product, as the feedback task records it. */
  static final Map<String, FeedbackSettings> LAST_VALUES = new ConcurrentHashMap<>();
  private ScheduledFuture<?> next;

  /** Replaces the check that is waiting, if any, with one after the delay. */
  public synchronized void schedule(long delayMillis, AbstractPluginNotifier notifier) {
    if (next != null) {
      next.cancel(false);
    }
    next = AppExecutorUtil.getAppScheduledExecutorService().schedule(
        () -> notifier.fetchNotificationsAsync(FeedbackMode.NONE), delayMillis, TimeUnit.MILLISECONDS);
  }

  /** Whether the licence is the one last found good for the product and has not run out. */
  public boolean restoreLastValue(String productCode, FeedbackSettings settings) {
    return settings != null && settings.equals(LAST_VALUES.get(productCode)) && !settings.isExpired();
  }
}
