/*
 * The sign-in panel's buttons and accent colour.
 */
package com.B.Y.p.consent;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;
import javax.swing.JButton;

public final class ButtonFactory {
  static final Color ACCENT = JBColor.namedColor("Link.activeForeground", new Color(0x2675BF));

  private ButtonFactory() {
  }

  public static JButton createButton(String text, long key, ActionListener listener) {
    JButton button = new JButton(text);
    button.addActionListener(listener);
    return button;
  }
}
