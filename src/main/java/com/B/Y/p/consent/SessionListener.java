/*
 * Gives the panel the sign-in that has started, so that it can stop it.
 */
package com.B.Y.p.consent;

final class SessionListener implements LoginFlow.Listener {
  private final LoginPanel panel;

  SessionListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void started(Session session, Authenticator attempt) {
    panel.session = session;
    panel.authenticator = attempt;
  }
}
