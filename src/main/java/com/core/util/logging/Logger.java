/*
 * Defines a logger that records messages and throwables and reports whether it is enabled.
 */
package com.core.util.logging;

import org.jetbrains.annotations.NonNls;

public interface Logger {

  void log(@NonNls String message);
  boolean isEnabled();
  void logException(Throwable throwable);
}
