/*
 * Stands in for the IDE platform's BrowserUtil: plain Java SE behaviour, only the members this
 * project calls.
 */
package com.intellij.ide;

import java.awt.Desktop;
import java.net.URI;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  /** Opens the address in the desktop's browser; where there is none, it is logged. */
  public static void browse(String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        Desktop.getDesktop().browse(new URI(url));
        return;
      }
    } catch (Exception e) {
      // falls through to the log line
    }
    java.util.logging.Logger.getLogger("BrowserUtil").info("browse " + url);
  }
}
