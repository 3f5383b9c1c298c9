/*
 * The sign-in that the feedback dialogs show: its state, the accounts to sign in with, and the
 * listeners told of it.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.LoginState;
import com.d.g.g.floating.TimedResultFuture;
import com.jetbrains.g.g.r;

import java.util.List;

public interface FeedbackRequest {

  void addListener(ConsentListener listener, long key);

  void addListener(LoginStateListener listener, long key);

  LoginState getState();

  TimedResultFuture<List<r>> getAccountsFuture();

  void login(r account, long key);

  /** Back to the start: signed out, ready for another try. */
  void resetLogin(long key, boolean cancellable, String title);

  void setListener(ResultForwarder listener, long key);

  void configure(long key, boolean onConsent, String title);
}
