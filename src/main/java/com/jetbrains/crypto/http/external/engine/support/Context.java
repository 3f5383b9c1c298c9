/*
 * The crypto engine context bound to the calling thread, if any.
 */
package com.jetbrains.crypto.http.external.engine.support;

public final class Context {
  private static final ThreadLocal<Context> CURRENT = new ThreadLocal<>();

  public static Context current() {
    return CURRENT.get();
  }
}
