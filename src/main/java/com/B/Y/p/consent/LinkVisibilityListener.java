/*
 * Shows the link that stops a sign-in while one is under way.
 */
package com.B.Y.p.consent;

import javax.swing.JComponent;

final class LinkVisibilityListener implements LoginFlow.Listener {
  private final LoginPanel panel;
  private final JComponent link;

  LinkVisibilityListener(LoginPanel panel, JComponent link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void started(Session session, Authenticator attempt) {
    link.setVisible(true);
  }

  @Override
  public void stateChanged(LoginState state) {
    link.setVisible(false);
  }
}
