/*
 * Shows the link that stops a sign-in while one is under way.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.LoginSession;

import javax.swing.JComponent;

final class SignInLinkUpdater implements ConsentListener {
  private final LoginPanel panel;
  private final JComponent link;

  SignInLinkUpdater(LoginPanel panel, JComponent link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void sessionStarted(LoginSession session, LoginListener attempt) {
    link.setVisible(true);
  }

  @Override
  public void failed(String message) {
    link.setVisible(false);
  }
}
