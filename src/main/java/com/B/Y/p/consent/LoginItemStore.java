/*
 * The sign-in flow of the dialogs: it asks the account service through a provider or by email,
 * tells its listeners, and hands the outcome on.
 */
package com.B.Y.p.consent;

import com.B.Y.p.auth.AsyncResult;
import com.B.Y.p.auth.AuthCallback;
import com.B.Y.p.auth.AuthResult;
import com.B.Y.p.auth.UserIdAuth;
import com.errorreport.ui.ConsentInfo;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.B.B.B1;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class LoginItemStore implements ItemStore {
  private final UserIdAuth auth;
  private final AuthCallback callback;
  private final List<Listener> listeners = new CopyOnWriteArrayList<>();
  private final List<Consumer<LoginState>> subscribers = new CopyOnWriteArrayList<>();
  private volatile LoginState state = LoginState.LOGGED_OUT;
  private volatile FutureListener resultListener;

  LoginItemStore(UserIdAuth auth, AuthCallback callback) {
    this.auth = auth;
    this.callback = callback;
  }

  @Override
  public void addListener(Listener listener, long key) {
    listeners.add(listener);
  }

  @Override
  public void subscribe(long key, Consumer<LoginState> subscriber) {
    subscribers.add(subscriber);
  }

  @Override
  public LoginState getState() {
    return state;
  }

  @Override
  public void open(long key, boolean cancellable, String product) {
    changeState(LoginState.LOGGED_OUT);
  }

  @Override
  public void setState(long key, boolean cancellable, String product) {
    open(key, cancellable, product);
  }

  @Override
  public void setListener(FutureListener listener, long key) {
    resultListener = listener;
  }

  @Override
  public AsyncResult<List<B1>> loadAsync() {
    return new AsyncResult<>(CompletableFuture.supplyAsync(auth::getProviders, AppExecutorUtil.getAppExecutorService()),
        List::of);
  }

  @Override
  public void selectProvider(B1 provider, long key) {
    Session session = new Session(this, auth, callback);
    CompletableFuture<AuthResult<ConsentInfo>> attempt =
        CompletableFuture.supplyAsync(() -> auth.authenticate(provider, callback), AppExecutorUtil.getAppExecutorService());
    listeners.forEach(listener -> listener.started(session, new Authenticator(attempt)));
    attempt.thenAccept(this::finish);
  }

  void fail(String message) {
    listeners.forEach(listener -> listener.failed(message));
  }

  /** Signs in on success, else tells the listeners why not; either way the outcome is handed on. */
  void finish(AuthResult<ConsentInfo> result) {
    if (result.isSuccess()) {
      changeState(LoginState.LOGGED_IN);
    } else {
      fail(result.getMessage());
    }
    FutureListener listener = resultListener;
    if (listener != null) {
      listener.accept(result);
    }
  }

  private void changeState(LoginState value) {
    state = value;
    listeners.forEach(listener -> listener.stateChanged(value));
    subscribers.forEach(subscriber -> subscriber.accept(value));
  }
}
