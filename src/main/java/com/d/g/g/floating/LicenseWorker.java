/*
 * The feedback task's host product as the source of its sessions; it also keeps the licences that
 * the task has found, and schedules the task's next check.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.ListItem;
import com.product.licensing.client.EventSource;

import java.util.Date;

public final class LicenseWorker extends EventSource {
  private final ListItem host;
  private final String key;
  private final String tag;

  public LicenseWorker(BackgroundTask task, ListItem host, int productCode, String key, String tag,
                       AbstractPluginNotifier notifier) {
    this.host = host;
    this.key = key;
    this.tag = tag;
  }

  /** Keeps the licence found good for the product, for the scheduler to fall back on. */
  public static void record(String productCode, FeedbackSettings settings, Date date) {
    PluginScheduler.LAST_VALUES.put(productCode, settings);
  }

  public static void schedule(long delayMillis, AbstractPluginNotifier task) {
    task.scheduler.schedule(delayMillis, task);
  }

  @Override
  public String getSource() {
    return tag;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public ListItem getListItem() {
    return host;
  }
}
