/*
 * A licence as the plug-in holds it: its text and the date it runs out on.
 */
package com.core.common.settings;

import com.brabelio.common.report.ErrorReport;

import java.util.Date;

public abstract class FeedbackSettings implements ErrorReport {

  public abstract String getText();

  @Override
  public abstract Date getDate();

  @Override
  public String getDescription() {
    return getText();
  }

  @Override
  public boolean isPrimaryDate() {
    return hasFixedDate();
  }

  @Override
  public boolean isSecondaryDate() {
    return isExpired();
  }

  @Override
  public boolean hasUndatedNote() {
    return isDefault();
  }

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
