/*
 * Element type of the logger array that LoggerRegistry holds; B() reads that array back.
 */
package com.jetbrains.B.B.B.B.J;

import com.core.util.logging.LoggerRegistry;

public class K {

  public static K[] B() {
    return LoggerRegistry.getLoggers();
  }
}
