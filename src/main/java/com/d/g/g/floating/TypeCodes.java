/*
 * Reads the licence type from a key's type code: its first letter.
 */
package com.d.g.g.floating;

final class TypeCodes {
  private TypeCodes() {
  }

  static char typeOf(String code) {
    return code == null || code.isEmpty() ? 0 : Character.toUpperCase(code.charAt(0));
  }
}
