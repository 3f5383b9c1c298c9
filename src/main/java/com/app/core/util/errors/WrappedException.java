/*
 * A failure carried out of a dialog unchanged.
 */
package com.app.core.util.errors;

public class WrappedException extends RuntimeException {
  public WrappedException(Throwable cause) {
    super(cause);
  }
}
