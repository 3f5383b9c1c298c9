/*
 * A line of the sign-in panel that says why the last sign-in failed.
 */
package com.errorreport.ui;

import com.B.Y.p.consent.LoginFlow;
import com.B.Y.p.consent.LoginState;

import javax.swing.JLabel;

public final class HintLabel extends JLabel implements LoginFlow.Listener {

  public HintLabel(LoginFlow flow, long keyHigh, byte keyLow) {
    flow.addListener(this, keyHigh);
  }

  @Override
  public void failed(String message) {
    setText(message);
  }

  @Override
  public void stateChanged(LoginState state) {
    setText(null);
  }
}
