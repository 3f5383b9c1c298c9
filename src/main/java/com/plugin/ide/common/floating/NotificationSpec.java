/*
 * A notification as the licence server words it.
 */
package com.plugin.ide.common.floating;

import java.util.Collection;

public interface NotificationSpec {
  Severity getSeverity();

  String getTitle();

  String getContent();

  Collection<NotificationLink> getLinks();
}
