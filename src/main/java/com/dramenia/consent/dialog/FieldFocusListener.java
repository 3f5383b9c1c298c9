/*
 * Puts the focus in the code field when a sign-in starts, and marks it with why one failed.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.LoginSession;

import javax.swing.text.JTextComponent;

final class FieldFocusListener implements ConsentListener {
  private final LoginPanel panel;
  private final JTextComponent field;

  FieldFocusListener(LoginPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void sessionStarted(LoginSession session, LoginListener attempt) {
    field.requestFocusInWindow();
  }

  @Override
  public void failed(String message) {
    LoginPanel.putClientText(field, 0L, message);
  }
}
