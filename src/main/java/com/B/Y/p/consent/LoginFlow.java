/*
 * The sign-in that a panel shows: its state, its providers, and the listeners told of it.
 */
package com.B.Y.p.consent;

import com.B.Y.p.auth.AsyncResult;
import com.jetbrains.B.B.B1;

import java.util.List;
import java.util.function.Consumer;

public interface LoginFlow {

  /** Told of the sign-in's changes. */
  interface Listener {
    default void stateChanged(LoginState state) {
    }

    default void started(Session session, Authenticator attempt) {
    }

    default void failed(String message) {
    }
  }

  void addListener(Listener listener, long key);

  void subscribe(long key, Consumer<LoginState> subscriber);

  LoginState getState();

  /** Back to the start: signed out, ready for another try. */
  void open(long key, boolean cancellable, String product);

  AsyncResult<List<B1>> loadAsync();

  void selectProvider(B1 provider, long key);
}
