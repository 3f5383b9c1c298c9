/*
 * Whether the user is signed in.
 */
package com.B.Y.p.consent;

public enum LoginState {
  LOGGED_OUT, LOGGED_IN
}
