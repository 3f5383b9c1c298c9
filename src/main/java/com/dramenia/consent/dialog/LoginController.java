/*
 * Logs why a sign-in asked for by the user failed.
 */
package com.dramenia.consent.dialog;

final class LoginController implements ConsentListener {
  private final LoginPanel panel;

  LoginController(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void failed(String message) {
    LoginPanel.log.info(message);
  }
}
