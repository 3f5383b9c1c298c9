/*
 * The guard's switches: flags() and check() give those switched on, null while there are none, as
 * nothing here switches them. Thrown, it stops a session that the guard refuses.
 */
package com.d.g.g.floating;

public class Guard extends Exception {
  private static volatile String[] flags;

  public static String[] flags() {
    return flags;
  }

  public static String[] check() {
    return flags;
  }
}
