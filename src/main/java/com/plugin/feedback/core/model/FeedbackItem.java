/*
 * A plug-in that a feedback task covers.
 */
package com.plugin.feedback.core.model;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

public final class FeedbackItem {
  private final IdeaPluginDescriptor descriptor;

  public FeedbackItem(IdeaPluginDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  public IdeaPluginDescriptor getDescriptor() {
    return descriptor;
  }
}
