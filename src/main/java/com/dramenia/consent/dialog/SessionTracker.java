/*
 * Gives the panel the sign-in that has started, so that it can stop it.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.LoginSession;

final class SessionTracker implements ConsentListener {
  private final LoginPanel panel;

  SessionTracker(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void sessionStarted(LoginSession session, LoginListener attempt) {
    panel.session = session;
    panel.listener = attempt;
  }
}
