/*
 * Shows the card of the sign-in's state.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.LoginState;

import java.awt.CardLayout;
import javax.swing.JPanel;

final class CardSwitcher implements ConsentListener, LoginStateListener {
  private final LoginPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void stateChanged(LoginState state) {
    layout.show(cards, state.name());
  }
}
