/*
 * Runs the notifier's next check after a delay, on the IDE's scheduled executor.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackMode;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PluginScheduler {
  private ScheduledFuture<?> next;

  /** Replaces the check that is waiting, if any, with one after the delay. */
  public synchronized void schedule(long delayMillis, AbstractPluginNotifier notifier) {
    if (next != null) {
      next.cancel(false);
    }
    next = AppExecutorUtil.getAppScheduledExecutorService().schedule(
        () -> notifier.fetchNotificationsAsync(FeedbackMode.NONE), delayMillis, TimeUnit.MILLISECONDS);
  }

  /** This scheduler keeps no licences, so none that fails its checks is restored. */
  public boolean restoreLastValue(String productCode, FeedbackSettings settings) {
    return false;
  }
}
