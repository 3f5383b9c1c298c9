/*
 * A sign-in by email: the address is checked before the account service is asked.
 */
package com.B.Y.p.consent;

import com.B.Y.p.auth.AuthCallback;
import com.B.Y.p.auth.UserIdAuth;

import java.util.regex.Pattern;

final class Session implements Availability {
  private static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
  private final LoginItemStore flow;
  private final UserIdAuth auth;
  private final AuthCallback callback;
  private volatile boolean ended;

  Session(LoginItemStore flow, UserIdAuth auth, AuthCallback callback) {
    this.flow = flow;
    this.auth = auth;
    this.callback = callback;
  }

  /** What is wrong with the address, or null where it can be sent. */
  static String checkEmail(String email) {
    String address = email == null ? "" : email.trim();
    if (address.isEmpty()) {
      return "Enter an email address.";
    }
    return ADDRESS.matcher(address).matches() ? null : "'" + address + "' is not a valid email address.";
  }

  @Override
  public boolean isEnabled(long keyHigh, byte keyLow) {
    return ended;
  }

  void end(long key) {
    ended = true;
    flow.open(key, true, null);
  }

  void sendEmail(long keyHigh, byte keyLow, String email) {
    String problem = checkEmail(email);
    if (problem != null) {
      flow.fail(problem);
      return;
    }
    flow.finish(auth.authenticateEmail(email.trim(), callback));
  }
}
