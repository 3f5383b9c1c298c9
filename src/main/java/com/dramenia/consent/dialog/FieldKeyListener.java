/*
 * Clears the code field's mark as the user types.
 */
package com.dramenia.consent.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.text.JTextComponent;

final class FieldKeyListener extends KeyAdapter {
  private final LoginPanel panel;
  private final JTextComponent field;

  FieldKeyListener(LoginPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyTyped(KeyEvent e) {
    LoginPanel.putClientText(field, 0L, null);
  }
}
