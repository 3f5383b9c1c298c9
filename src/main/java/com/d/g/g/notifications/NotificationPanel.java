/*
 * A notification to show: made with its title, content and type, then changed by the customizer.
 */
package com.d.g.g.notifications;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

import java.util.function.Function;

final class NotificationPanel implements FeedbackPanel {
  static final String GROUP = "Licensing";
  private final Function<? super Notification, ? extends Notification> customizer;
  private final String title;
  private final String content;
  private final NotificationType type;

  NotificationPanel(Function<? super Notification, ? extends Notification> customizer, String title, String content,
                    NotificationType type) {
    this.customizer = customizer;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  @Override
  public void show() {
    customizer.apply(new Notification(GROUP, title, content, type)).notify(null);
  }
}
