/*
 * Ignores the requested name and returns a new no-op logger on every call.
 */
package com.core.util.logging;

class DefaultLoggerFactory implements LoggerFactory {
  @Override
  public Logger createLogger(String name) {
    return new NoOpLogger();
  }
}
