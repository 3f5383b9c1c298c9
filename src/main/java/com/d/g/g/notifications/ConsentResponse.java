/*
 * The signed-in user: the token the account service gave and the user's id.
 */
package com.d.g.g.notifications;

public final class ConsentResponse {
  public static final ConsentResponse EMPTY = new ConsentResponse(null, null);
  private final String token;
  private final String userId;

  private ConsentResponse(String token, String userId) {
    this.token = token;
    this.userId = userId;
  }

  public static ConsentResponse of(String token, String userId) {
    return token == null && userId == null ? EMPTY : new ConsentResponse(token, userId);
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }

  /** What the user consented to with the sign-in: the token. */
  public String getData() {
    return token;
  }
}
