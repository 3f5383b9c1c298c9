/*
 * A sign-in with consent asked for from a place in the IDE: it signs in through the session
 * store, tells its listeners, and keeps the signed-in user as its licence.
 */
package com.dramenia.consent.dialog;

import com.B.Y.p.consent.LoginState;
import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.FeedbackSession;
import com.d.g.g.floating.AsyncResult;
import com.d.g.g.floating.ConsentChannel;
import com.d.g.g.floating.LoginSession;
import com.d.g.g.floating.SessionStore;
import com.d.g.g.floating.TimedResultFuture;
import com.d.g.g.notifications.ConsentResponse;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.g.g.r;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class ConsentSession extends FeedbackSession<FeedbackSettings> implements FeedbackRequest {
  final SessionStore store;
  final ConsentChannel channel;
  private final List<ConsentListener> consentListeners = new CopyOnWriteArrayList<>();
  private final List<LoginStateListener> stateListeners = new CopyOnWriteArrayList<>();
  private volatile LoginState state = LoginState.LOGGED_OUT;
  private volatile ResultForwarder forwarder;

  public ConsentSession(SessionStore store, ConsentChannel channel) {
    this.store = store;
    this.channel = channel;
  }

  @Override
  public void addListener(ConsentListener listener, long key) {
    consentListeners.add(listener);
  }

  @Override
  public void addListener(LoginStateListener listener, long key) {
    stateListeners.add(listener);
  }

  @Override
  public LoginState getState() {
    return state;
  }

  @Override
  public TimedResultFuture<List<r>> getAccountsFuture() {
    return store.fetchUserList();
  }

  /** Signs in with the account, or through the browser where there is none, then with the code. */
  @Override
  public void login(r account, long key) {
    CompletableFuture<AsyncResult<ConsentResponse>> attempt = CompletableFuture.supplyAsync(
        () -> store.loginAsync(account, channel).get(30, TimeUnit.SECONDS), AppExecutorUtil.getAppExecutorService());
    LoginSession session = new LoginSession(code -> CompletableFuture.runAsync(
        () -> finish(signInWithCode(code)), AppExecutorUtil.getAppExecutorService()), this::fail);
    consentListeners.forEach(listener -> listener.sessionStarted(session, new LoginListener(attempt)));
    attempt.thenAccept(this::finish);
  }

  private AsyncResult<ConsentResponse> signInWithCode(String code) {
    try {
      return AsyncResult.success(store.login(code, null));
    } catch (Exception e) {
      return AsyncResult.failure(e);
    }
  }

  @Override
  public void resetLogin(long key, boolean cancellable, String title) {
    changeState(LoginState.LOGGED_OUT);
  }

  @Override
  public void setListener(ResultForwarder listener, long key) {
    forwarder = listener;
  }

  @Override
  public void configure(long key, boolean onConsent, String title) {
    resetLogin(key, onConsent, title);
  }

  private void fail(String message) {
    consentListeners.forEach(listener -> listener.failed(message));
  }

  /** Signs in on success, else tells the listeners why not; either way the outcome is handed on. */
  private void finish(AsyncResult<ConsentResponse> result) {
    if (result.isSuccess()) {
      changeState(LoginState.LOGGED_IN);
    } else {
      fail(result.getMessage());
    }
    ResultForwarder listener = forwarder;
    if (listener != null) {
      listener.accept(result);
    }
  }

  private void changeState(LoginState value) {
    state = value;
    stateListeners.forEach(listener -> listener.stateChanged(value));
  }
}
