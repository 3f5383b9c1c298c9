/*
 * Marks the email field with what is wrong with its address, and clears the mark on a new state.
 */
package com.B.Y.p.consent;

import javax.swing.text.JTextComponent;

final class EmailFieldListener implements LoginFlow.Listener {
  private final LoginPanel panel;
  private final JTextComponent input;

  EmailFieldListener(LoginPanel panel, JTextComponent input) {
    this.panel = panel;
    this.input = input;
  }

  @Override
  public void failed(String message) {
    LoginPanel.setStatusProperties(input, message, 0L, (byte) 0);
  }

  @Override
  public void stateChanged(LoginState state) {
    LoginPanel.setStatusProperties(input, null, 0L, (byte) 0);
  }
}
