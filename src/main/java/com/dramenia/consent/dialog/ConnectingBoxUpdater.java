/*
 * Shows the connecting box while a sign-in is under way.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.LoginSession;

import javax.swing.JComponent;

final class ConnectingBoxUpdater implements ConsentListener {
  private final LoginPanel panel;
  private final JComponent box;

  ConnectingBoxUpdater(LoginPanel panel, JComponent box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void sessionStarted(LoginSession session, LoginListener attempt) {
    box.setVisible(true);
  }

  @Override
  public void failed(String message) {
    box.setVisible(false);
  }
}
