/*
 * A licence as the plug-in holds it: its text and the date it runs out on.
 */
package com.core.common.settings;

import java.util.Date;

public abstract class FeedbackSettings {

  public abstract String getText();

  public abstract Date getDate();

  /** The text that stands for the licence in a licence file. */
  public String getKeyText() {
    return getText();
  }

  /** Whether the licence runs until a date that does not move. */
  public boolean hasFixedDate() {
    return getDate() != null;
  }

  /** A licence that carries no text of its own. */
  public boolean isDefault() {
    return getText() == null;
  }

  public boolean isActive() {
    return !isExpired();
  }

  public boolean isExpired() {
    Date date = getDate();
    return date != null && date.before(new Date());
  }
}
