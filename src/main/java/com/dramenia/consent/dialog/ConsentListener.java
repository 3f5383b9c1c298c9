/*
 * Told when a sign-in starts and when one fails.
 */
package com.dramenia.consent.dialog;

import com.d.g.g.floating.LoginSession;

public interface ConsentListener {

  default void sessionStarted(LoginSession session, LoginListener attempt) {
  }

  default void failed(String message) {
  }
}
