/*
 * A licence as a report describes it: its date and what kind of date that is, and its text.
 */
package com.brabelio.common.report;

import java.util.Date;

public interface ErrorReport {

  Date getDate();

  String getDescription();

  /** The licence runs until a date that does not move. */
  boolean isPrimaryDate();

  /** The licence's date has passed. */
  boolean isSecondaryDate();

  /** The licence has no date and no text of its own. */
  boolean hasUndatedNote();
}
