/*
 * Clears the email field's mark as the user types.
 */
package com.B.Y.p.consent;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.text.JTextComponent;

final class EmailKeyListener extends KeyAdapter {
  private final LoginPanel panel;
  private final JTextComponent input;

  EmailKeyListener(LoginPanel panel, JTextComponent input) {
    this.panel = panel;
    this.input = input;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    LoginPanel.setStatusProperties(input, null, 0L, (byte) 0);
  }
}
