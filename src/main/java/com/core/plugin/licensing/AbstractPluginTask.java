/*
 * A task of the licensing plug-in that the host runs: it gathers the plug-ins' licences and tells
 * the user about those that are missing.
 */
package com.core.plugin.licensing;

import com.brabelio.ide.core.ErrorReporter;
import com.brabelio.ide.core.ui.DialogContext;
import com.d.g.g.notifications.HelpUrls;

import java.util.concurrent.CompletableFuture;

public abstract class AbstractPluginTask {
  private ErrorReporter errorReporter;

  public abstract Iterable<PluginDescriptorRecord> getNotifications();

  public abstract CompletableFuture<?> fetchNotificationsAsync(FeedbackMode feedbackMode);

  public abstract boolean hasEntries();

  public abstract void notifyEntry(String key, String message);

  /** Readies the task before it dispatches. */
  protected void prepare() {
  }

  /** The dialogs that tell the user of licence failures, made when first needed. */
  public synchronized ErrorReporter getErrorReporter() {
    if (errorReporter == null) {
      errorReporter = new DialogContext(new HelpUrls("plug-ins"));
    }
    return errorReporter;
  }
}
