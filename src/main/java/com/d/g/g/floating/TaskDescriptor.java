/*
 * A feedback task's settings; it schedules the task's next check.
 */
package com.d.g.g.floating;

import com.core.plugin.licensing.ListItem;

public class TaskDescriptor extends PluginScheduler {
  public TaskDescriptor(String productName, ListItem host) {
  }

  /** Whether the user is asked for feedback: the setting licensing.feedback, on unless it says false. */
  public boolean isFeedbackEnabled() {
    return !"false".equals(System.getProperty("licensing.feedback"));
  }
}
