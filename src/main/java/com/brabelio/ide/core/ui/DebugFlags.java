/*
 * The dialogs' name for the guard's switches: debug and verbose while any is on.
 */
package com.brabelio.ide.core.ui;

import com.d.g.g.floating.Guard;

final class DebugFlags {
  private DebugFlags() {
  }

  static boolean isDebug() {
    return Guard.check() != null;
  }

  static boolean isVerbose() {
    return Guard.check() != null;
  }
}
