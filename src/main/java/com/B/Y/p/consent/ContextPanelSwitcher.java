/*
 * Shows the card of the sign-in's state.
 */
package com.B.Y.p.consent;

import java.awt.CardLayout;
import java.util.function.Consumer;
import javax.swing.JPanel;

final class ContextPanelSwitcher implements LoginFlow.Listener, Consumer<LoginState> {
  private final LoginPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  ContextPanelSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void accept(LoginState state) {
    layout.show(cards, state.name());
  }

  @Override
  public void stateChanged(LoginState state) {
    accept(state);
  }
}
