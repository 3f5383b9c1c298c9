/*
 * The dialogs' name for the member table: every lookup is ClassRefTable's.
 */
package com.d.g.g.floating;

import com.B.Y.p.auth.ClassRefTable;

public final class MethodResolver extends ClassRefTable {

  public static Object[] toArgs(Object... args) {
    return args;
  }
}
