/*
 * Stands in for the IDE platform's EnvironmentUtil: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.util;

public final class EnvironmentUtil {
  private EnvironmentUtil() {
  }

  public static String getValue(String name) {
    return System.getenv(name);
  }
}
