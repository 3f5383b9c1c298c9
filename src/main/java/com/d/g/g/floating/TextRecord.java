/*
 * A licence given as text, "value" or "value:secret": a floating ticket is one, whose token the
 * licence server hands out once it has verified the ticket.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;

import java.util.Date;

public class TextRecord extends FeedbackSettings {
  private final String value;
  private final String secret;
  private final Date expires;
  private volatile String token;

  public TextRecord(String value, String secret, Date expires) {
    this.value = value;
    this.secret = secret;
    this.expires = expires;
  }

  public static TextRecord parse(String text) {
    int colon = text.indexOf(':');
    return colon < 0 ? new TextRecord(text, null, null)
        : new TextRecord(text.substring(0, colon), text.substring(colon + 1), null);
  }

  public String getValue() {
    return value;
  }

  public String getSecret() {
    return secret;
  }

  @Override
  public String getText() {
    return secret == null ? value : value + ":" + secret;
  }

  @Override
  public Date getDate() {
    return expires;
  }

  /** A ticket's end moves each time it is prolonged. */
  @Override
  public boolean hasFixedDate() {
    return false;
  }

  /** A ticket can be prolonged while it has its secret and has not run out. */
  public boolean isValid() {
    return secret != null && !secret.isEmpty() && !isExpired();
  }

  public void setToken(String value) {
    token = value;
  }

  /** Whether the licence server has verified the ticket and handed out its token. */
  public boolean isVerified() {
    return token != null;
  }
}
