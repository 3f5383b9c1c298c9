/*
 * Gives the email field its size.
 */
package com.B.Y.p.consent;

import com.intellij.ui.components.JBTextField;

public final class TextFieldStyler {
  private TextFieldStyler() {
  }

  public static void style(JBTextField field) {
    field.setColumns(24);
  }
}
