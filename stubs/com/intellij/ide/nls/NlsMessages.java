/*
 * Stands in for the IDE platform's NlsMessages: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide.nls;

import java.text.DateFormat;
import java.util.Date;

public final class NlsMessages {
  private NlsMessages() {
  }

  public static String formatDateLong(Date date) {
    return DateFormat.getDateInstance(DateFormat.LONG).format(date);
  }
}
