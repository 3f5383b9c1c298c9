/*
 * A task of the licensing plug-in that the host runs: it gathers the plug-ins' licences and tells
 * the user about those that are missing.
 */
package com.core.plugin.licensing;

import com.d.g.g.floating.ErrorReporter;

import java.util.concurrent.CompletableFuture;

public abstract class AbstractPluginTask {
  private final ErrorReporter errorReporter = new ErrorReporter();

  public abstract Iterable<PluginDescriptorRecord> getNotifications();

  public abstract CompletableFuture<?> fetchNotificationsAsync(FeedbackMode feedbackMode);

  public abstract boolean hasEntries();

  public abstract void notifyEntry(String key, String message);

  /** Readies the task before it dispatches. */
  protected void prepare() {
  }

  public ErrorReporter getErrorReporter() {
    return errorReporter;
  }
}
