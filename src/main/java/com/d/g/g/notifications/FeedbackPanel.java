/*
 * Something to show on the Swing thread.
 */
package com.d.g.g.notifications;

public interface FeedbackPanel {
  void show();
}
