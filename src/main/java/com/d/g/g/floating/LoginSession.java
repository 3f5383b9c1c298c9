/*
 * A sign-in in progress or done: the user it came to, and the password it was made with.
 */
package com.d.g.g.floating;

import com.d.g.g.notifications.ConsentResponse;

public class LoginSession {
  private volatile ConsentResponse currentResult;
  private final String password;

  public LoginSession(ConsentResponse currentResult, String password) {
    this.currentResult = currentResult;
    this.password = password;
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
}
