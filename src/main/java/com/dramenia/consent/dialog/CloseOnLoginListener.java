/*
 * Closes the panel's dialog once the user is signed in.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.LoginState;

final class CloseOnLoginListener implements LoginStateListener {
  private final LoginPanel panel;

  CloseOnLoginListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(LoginState state) {
    if (state == LoginState.LOGGED_IN) {
      panel.onClose.run();
    }
  }
}
