/*
 * Stands in for the IDE platform's LafManagerImpl: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide.ui.laf;

import javax.swing.UIDefaults;

public final class LafManagerImpl {
  private LafManagerImpl() {
  }

  /** Puts the macOS system font into the defaults; elsewhere the defaults stay as they are. */
  public static void installMacOSXFonts(UIDefaults defaults) {
    if (com.intellij.openapi.util.SystemInfoRt.isMac) {
      defaults.put("Label.font", new javax.swing.plaf.FontUIResource(".AppleSystemUIFont", java.awt.Font.PLAIN, 13));
    }
  }
}
