/*
 * A licence result that its session could not take.
 */
package com.d.g.g.floating;

public class HandlerException extends Exception {
  public HandlerException(String message, Throwable cause) {
    super(message, cause);
  }
}
