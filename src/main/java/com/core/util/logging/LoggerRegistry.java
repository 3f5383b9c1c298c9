/*
 * Holds global static state: a logger factory that defaults to no-op loggers, and an array that
 * any caller can set or read.
 */
package com.core.util.logging;

public class LoggerRegistry {
  public static LoggerFactory factory = new DefaultLoggerFactory();

  static {
    // The array starts as null, so getLoggers returns null until setLoggers supplies one.
    setLoggers(null);
  }

  public static void setLoggers(com.jetbrains.B.B.B.B.J.K[] loggers) {
    LoggerRegistry.loggers = loggers;
  }

  public static com.jetbrains.B.B.B.B.J.K[] getLoggers() {
    return loggers;
  }

  private static com.jetbrains.B.B.B.B.J.K[] loggers;
}
