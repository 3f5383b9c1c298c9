/*
 * A notification read from the licence server's XML: its severity, the title it gave, the title the
 * caller gave, the message and its links.
 */
package com.d.g.g.notifications;

import com.plugin.ide.common.floating.NotificationLink;
import com.plugin.ide.common.floating.NotificationSpec;
import com.plugin.ide.common.floating.Severity;

import java.util.Collection;
import java.util.List;

final class ParsedNotification implements NotificationSpec {
  private final Severity severity;
  private final String title;
  private final String callerTitle;
  private final String message;
  private final List<NotificationLink> links;

  ParsedNotification(Severity severity, String title, String callerTitle, String message, List<NotificationLink> links) {
    this.severity = severity;
    this.title = title;
    this.callerTitle = callerTitle;
    this.message = message;
    this.links = links;
  }

  @Override
  public Severity getSeverity() {
    return severity;
  }

  @Override
  public String getTitle() {
    return title != null ? title : callerTitle;
  }

  @Override
  public String getContent() {
    return message;
  }

  @Override
  public Collection<NotificationLink> getLinks() {
    return links;
  }
}
