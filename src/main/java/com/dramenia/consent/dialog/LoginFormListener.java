/*
 * Readies the code form when a sign-in starts, and shows why one failed.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.LoginSession;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

final class LoginFormListener implements ConsentListener {
  private final LoginPanel panel;
  private final JEditorPane hint;
  private final JTextComponent field;
  private final JButton button;

  LoginFormListener(LoginPanel panel, JEditorPane hint, JTextComponent field, JButton button) {
    this.panel = panel;
    this.hint = hint;
    this.field = field;
    this.button = button;
  }

  @Override
  public void sessionStarted(LoginSession session, LoginListener attempt) {
    field.setEnabled(true);
    button.setEnabled(true);
  }

  @Override
  public void failed(String message) {
    hint.setText(message);
  }
}
