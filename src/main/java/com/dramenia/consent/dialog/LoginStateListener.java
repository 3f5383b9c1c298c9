/*
 * Told when the user signs in or out.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.LoginState;

public interface LoginStateListener {

  void stateChanged(LoginState state);
}
