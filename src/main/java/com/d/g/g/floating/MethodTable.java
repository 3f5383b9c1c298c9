/*
 * The licence storage's name for the member table: every lookup is ClassRefTable's.
 */
package com.d.g.g.floating;

import com.B.Y.p.auth.ClassRefTable;

import java.lang.reflect.Method;

final class MethodTable extends ClassRefTable {

  static Method lookup(long id, long key) {
    return method(id, key);
  }
}
