/*
 * Shows the retry box when a sign-in fails, and hides it when another starts.
 */
package com.B.Y.p.consent;

import javax.swing.JComponent;

final class ErrorBoxListener implements LoginFlow.Listener {
  private final LoginPanel panel;
  private final JComponent box;

  ErrorBoxListener(LoginPanel panel, JComponent box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void failed(String message) {
    box.setVisible(true);
  }

  @Override
  public void started(Session session, Authenticator attempt) {
    box.setVisible(false);
  }
}
