/*
 * The item list's name for the guard's switches.
 */
package com.d.g.g.notifications;

import com.d.g.g.floating.Guard;

final class ControlFlags {
  private ControlFlags() {
  }

  static String[] get() {
    return Guard.check();
  }
}
