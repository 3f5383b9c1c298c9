/*
 * Shows a FeedbackPanel when it runs.
 */
package com.d.g.g.notifications;

final class FeedbackPanelRunnable implements Runnable {
  private final FeedbackPanel panel;

  FeedbackPanelRunnable(FeedbackPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.show();
  }
}
