/*
 * Closes the panel's dialog once the user is signed in.
 */
package com.B.Y.p.consent;

final class EapListener implements LoginFlow.Listener {
  private final LoginPanel panel;

  EapListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(LoginState state) {
    if (state == LoginState.LOGGED_IN) {
      panel.callback.run();
    }
  }
}
