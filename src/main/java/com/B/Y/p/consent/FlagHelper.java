/*
 * The sign-in panel's switch count: LoginPanel raises it and its branches read it.
 */
package com.B.Y.p.consent;

final class FlagHelper {
  private static volatile int flag;

  private FlagHelper() {
  }

  static int read() {
    return flag;
  }

  static int check() {
    return flag;
  }

  static void write(int value) {
    flag = value;
  }
}
