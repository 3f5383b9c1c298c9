/*
 * The sign-in panel's buttons and secondary text colour.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.ButtonFactory;
import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;
import javax.swing.JButton;

final class LoginButtons {
  static final Color SECONDARY_FOREGROUND = JBColor.namedColor("Label.infoForeground", new Color(0x8C8C8C));

  private LoginButtons() {
  }

  static JButton createButton(String text, ActionListener listener, long key) {
    return ButtonFactory.createButton(text, key, listener);
  }
}
