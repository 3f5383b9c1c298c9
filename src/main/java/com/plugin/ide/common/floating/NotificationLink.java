/*
 * A link of a notification: its text and address.
 */
package com.plugin.ide.common.floating;

public interface NotificationLink {
  String getText();

  String getUrl();
}
