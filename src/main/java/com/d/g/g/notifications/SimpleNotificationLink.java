/*
 * A notification link with its text and address.
 */
package com.d.g.g.notifications;

import com.plugin.ide.common.floating.NotificationLink;

final class SimpleNotificationLink implements NotificationLink {
  private final String text;
  private final String url;

  SimpleNotificationLink(String text, String url) {
    this.text = text;
    this.url = url;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public String getUrl() {
    return url;
  }
}
