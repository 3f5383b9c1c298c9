/*
 * Produces a Logger for a name; LoggerRegistry holds the active instance.
 */
package com.core.util.logging;

public interface LoggerFactory {
  Logger createLogger(String name);
}
