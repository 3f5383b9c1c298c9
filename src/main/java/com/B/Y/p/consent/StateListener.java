/*
 * Forgets the panel's sign-in once the user is signed out again.
 */
package com.B.Y.p.consent;

final class StateListener implements LoginFlow.Listener {
  private final LoginPanel panel;

  StateListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(LoginState state) {
    if (state == LoginState.LOGGED_OUT) {
      panel.session = null;
      panel.authenticator = null;
    }
  }
}
