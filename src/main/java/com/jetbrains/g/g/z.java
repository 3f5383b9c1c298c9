/*
 * A licence server answer whose signature does not verify.
 */
package com.jetbrains.g.g;

public class z extends Exception {
  public z(String message) {
    super(message);
  }
}
