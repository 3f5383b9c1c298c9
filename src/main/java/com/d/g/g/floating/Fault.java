/*
 * A licence that could not be stored.
 */
package com.d.g.g.floating;

public class Fault extends Exception {
  public Fault(String message, Throwable cause) {
    super(message, cause);
  }
}
