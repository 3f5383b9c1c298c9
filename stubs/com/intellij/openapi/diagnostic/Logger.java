/*
 * Stands in for the IDE platform's Logger: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.diagnostic;

public final class Logger {
  private final java.util.logging.Logger delegate;

  private Logger(String name) {
    delegate = java.util.logging.Logger.getLogger(name);
  }

  public static Logger getInstance(String name) {
    return new Logger(name);
  }

  public static Logger getInstance(Class<?> type) {
    return new Logger(type.getName());
  }

  public void info(String message) {
    delegate.info(message);
  }

  public void error(String message, Throwable t) {
    delegate.log(java.util.logging.Level.SEVERE, message, t);
  }
}
