/*
 * A sign-in in progress or done: the user it came to and the password it was made with, or, while
 * it waits for the one-time code the user copies from the browser, where that code goes.
 */
package com.d.g.g.floating;

import com.d.g.g.notifications.ConsentResponse;
import com.dramenia.consent.dialog.LoginTask;

import java.util.function.Consumer;

public class LoginSession implements LoginTask {
  private volatile ConsentResponse currentResult;
  private final String password;
  private final Consumer<String> onCode;
  private final Consumer<String> onProblem;
  private volatile boolean done;

  public LoginSession(ConsentResponse currentResult, String password) {
    this.currentResult = currentResult;
    this.password = password;
    this.onCode = code -> { };
    this.onProblem = problem -> { };
  }

  public LoginSession(Consumer<String> onCode, Consumer<String> onProblem) {
    this.password = null;
    this.onCode = onCode;
    this.onProblem = onProblem;
  }

  /** The saved password data, "token:userId", as a signed-in user; null where it is not that. */
  public static ConsentResponse parse(String saved) {
    if (saved == null) {
      return null;
    }
    int colon = saved.indexOf(':');
    return colon <= 0 ? null : ConsentResponse.of(saved.substring(0, colon), saved.substring(colon + 1));
  }

  public ConsentResponse getCurrentResult() {
    return currentResult;
  }

  public String getPassword() {
    return password;
  }

  @Override
  public boolean isDone(long key) {
    return done;
  }

  @Override
  public void cancel(long key) {
    done = true;
  }

  /** Hands on the code the user entered; an empty one is refused. */
  public void sendCode(String code, long key) {
    String text = code == null ? "" : code.trim();
    if (text.isEmpty()) {
      onProblem.accept("Enter the code shown in the browser.");
      return;
    }
    done = true;
    onCode.accept(text);
  }
}
