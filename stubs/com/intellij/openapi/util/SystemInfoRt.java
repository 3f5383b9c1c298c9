/*
 * Stands in for the IDE platform's SystemInfoRt: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.openapi.util;

import java.util.Locale;

public final class SystemInfoRt {
  public static final boolean isMac = System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac");

  private SystemInfoRt() {
  }
}
