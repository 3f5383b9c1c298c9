/*
 * Produces a Logger2 for a name; LoggerRegistry holds the active instance.
 */
package com.core.util.logging;

public interface LoggerFactory {
  Logger2 createLogger(String name);
}
