/*
 * The feedback dialogs' name for the guard's switches.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.Guard;

final class ExperimentFlags {
  private ExperimentFlags() {
  }

  static boolean isStrict() {
    return Guard.check() != null;
  }

  static boolean isLenient() {
    return Guard.check() != null;
  }
}
