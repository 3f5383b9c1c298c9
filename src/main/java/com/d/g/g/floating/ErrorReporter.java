/*
 * Reports a failure of a product's licence handling to the log.
 */
package com.d.g.g.floating;

import com.core.plugin.licensing.ListItem;
import com.intellij.openapi.diagnostic.Logger;

public final class ErrorReporter {
  private static final Logger LOG = Logger.getInstance(ErrorReporter.class);

  public void report(ListItem item, Throwable error) {
    LOG.warn(item.getLabel() + ": " + error.getMessage(), error);
  }
}
