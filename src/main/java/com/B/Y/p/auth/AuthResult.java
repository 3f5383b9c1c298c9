/*
 * What a sign-in came to: the signed-in account, or the reason it failed.
 */
package com.B.Y.p.auth;

public final class AuthResult<T> {
  private final T result;
  private final String userId;
  private final String message;

  private AuthResult(T result, String userId, String message) {
    this.result = result;
    this.userId = userId;
    this.message = message;
  }

  public static <T> AuthResult<T> success(T result, String userId) {
    return new AuthResult<>(result, userId, null);
  }

  public static <T> AuthResult<T> failure(String message) {
    return new AuthResult<>(null, null, message);
  }

  public T getResult() {
    return result;
  }

  public String getUserId() {
    return userId;
  }

  public String getMessage() {
    return message;
  }

  public boolean isSuccess() {
    return message == null && result != null;
  }
}
