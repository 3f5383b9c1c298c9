/*
 * A notifier that runs as a background task of the IDE for one host product: it starts the
 * product's licence check, follows the project that opens, and hands on the licence once found.
 */
package com.d.g.g.floating;

import com.core.plugin.licensing.FeedbackMode;
import com.core.plugin.licensing.ListItem;
import com.d.g.g.notifications.NotificationUtil;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.ls.transport.dZ;
import com.plugin.feedback.core.ProjectTracker;
import com.product.licensing.client.EventSource;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public abstract class BackgroundTask extends AbstractPluginNotifier {
  private final TaskDescriptor config;
  private EventSource store;
  protected Session currentSession;

  protected BackgroundTask(TaskDescriptor config, SessionStore settings) {
    super(config, settings);
    this.config = config;
  }

  protected abstract boolean isRunning();

  public abstract ProjectTracker getHolder();

  protected abstract EventSource createWorker();

  public abstract CompletableFuture<?> start(FeedbackMode mode);

  protected abstract void notifyProjectReady();

  protected abstract void execute();

  @Override
  public CompletableFuture<?> fetchNotificationsAsync(FeedbackMode mode) {
    return start(mode);
  }

  /** The source of the host product's own sessions, made once. */
  protected synchronized EventSource getStore() {
    if (store == null) {
      store = createWorker();
    }
    return store;
  }

  public TaskDescriptor getConfig() {
    return config;
  }

  /** Feedback is asked for only where the user has EAP feedback consents. */
  protected boolean isEligible(long key) {
    return !ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst().isEmpty();
  }

  /** Nothing is left to tell when no entry is without its licence. */
  protected boolean shouldStop(LoadStatus status, Collection<?> unlicensed) {
    return status.isActive() && unlicensed.isEmpty();
  }

  protected void handleExpired(Application application) {
    ListItem item = getStore().getListItem();
    showNotification(application, item, new dZ<>(item.getDisplayName(), "The licence has expired."));
  }

  protected void showFeedback(boolean requested) {
    NotificationUtil.showNotificationWithActions(getStore().getListItem().getDisplayName(),
        "Tell us what you think of this version.", NotificationType.INFORMATION, notification -> notification);
  }

  /** The IDE's own licence, once the check has found one; null where there is none. */
  public CompletableFuture<?> whenLicensed() {
    Session session = currentSession;
    Object licensee = session == null || session.getSettings() == null ? null
        : new LicensingFacade(session.getSettings().getText());
    return CompletableFuture.completedFuture(licensee);
  }

  protected void dispose() {
    shutdown();
  }
}
