/*
 * Shows a feedback panel of the task.
 */
package com.d.g.g.floating;

import com.d.g.g.notifications.FeedbackPanel;

final class ShowPanelTask implements Runnable {
  private final LicenseFeedbackTask task;
  private final FeedbackPanel panel;

  ShowPanelTask(LicenseFeedbackTask task, FeedbackPanel panel) {
    this.task = task;
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.show();
  }
}
