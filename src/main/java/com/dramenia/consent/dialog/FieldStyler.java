/*
 * Gives the code field its size, as the other sign-in panel's email field has.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.TextFieldStyler;
import com.intellij.ui.components.JBTextField;

final class FieldStyler {
  private FieldStyler() {
  }

  static void applyStyle(JBTextField field) {
    TextFieldStyler.style(field);
  }
}
