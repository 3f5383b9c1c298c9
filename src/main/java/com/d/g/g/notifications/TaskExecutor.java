/*
 * Runs a notification task on the Swing thread.
 */
package com.d.g.g.notifications;

import com.core.plugin.licensing.notification.NotificationTask;

import javax.swing.SwingUtilities;

public final class TaskExecutor {
  private TaskExecutor() {
  }

  public static void execute(NotificationTask task, long key) {
    SwingUtilities.invokeLater(task);
  }
}
