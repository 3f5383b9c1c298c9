/*
 * The licence server could not be reached.
 */
package com.jetbrains.ls.transport;

import java.io.IOException;

public class V extends IOException {
  public V(String message, Throwable cause) {
    super(message, cause);
  }
}
