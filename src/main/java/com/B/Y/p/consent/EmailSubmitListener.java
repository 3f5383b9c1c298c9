/*
 * Lets the email be sent while the user is signed out, and shows why a sign-in failed.
 */
package com.B.Y.p.consent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

final class EmailSubmitListener implements LoginFlow.Listener {
  private final LoginPanel panel;
  private final JEditorPane title;
  private final JTextComponent input;
  private final JButton submit;

  EmailSubmitListener(LoginPanel panel, JEditorPane title, JTextComponent input, JButton submit) {
    this.panel = panel;
    this.title = title;
    this.input = input;
    this.submit = submit;
  }

  @Override
  public void stateChanged(LoginState state) {
    submit.setEnabled(state == LoginState.LOGGED_OUT);
  }

  @Override
  public void failed(String message) {
    title.setText(message);
    submit.setEnabled(true);
  }
}
