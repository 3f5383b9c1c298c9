/*
 * Tells the user that a product has no licence, then runs the feedback mode.
 */
package com.d.g.g.floating;

import com.core.plugin.licensing.FeedbackMode;
import com.core.plugin.licensing.ListItem;
import com.core.plugin.licensing.notification.NotificationTask;
import com.d.g.g.notifications.NotificationUtil;
import com.intellij.notification.NotificationType;

final class StartupTask implements NotificationTask {
  private final AbstractPluginNotifier notifier;
  private final ListItem item;
  private final FeedbackMode mode;
  private final String message;

  StartupTask(AbstractPluginNotifier notifier, ListItem item, FeedbackMode mode, String message) {
    this.notifier = notifier;
    this.item = item;
    this.mode = mode;
    this.message = message;
  }

  @Override
  public void run() {
    String title = item != null ? item.getDisplayName() : "Licence";
    NotificationUtil.showNotificationWithActions(title, message != null ? message : "No licence was found.",
        NotificationType.WARNING, notification -> notification);
    mode.run();
  }
}
