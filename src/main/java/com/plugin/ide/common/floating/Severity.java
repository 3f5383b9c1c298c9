/*
 * How grave a notification from the licence server is.
 */
package com.plugin.ide.common.floating;

import com.intellij.notification.NotificationType;

public enum Severity {
  INFO(NotificationType.INFORMATION), WARN(NotificationType.WARNING), ERR(NotificationType.ERROR);

  private final NotificationType type;

  Severity(NotificationType type) {
    this.type = type;
  }

  public NotificationType toNotificationType() {
    return type;
  }
}
